/*
 * Serves two screens with one listener class by switching on an integer tag set at construction.
 * The stored target and item are cast for the chosen case and handed to a static handler. If the
 * tag does not match the objects passed in, the click fails with ClassCastException.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper;

import android.app.WallpaperManager;
import android.view.View;

import com.brameno.scp096.wallpaper.repositories.WallpaperRepository;

// Click listener shared by SetWallpaperBottomSheet (type 0) and WallpaperListAdapter (any other type).
public final class WallpaperClickListener implements View.OnClickListener {
  public final int listenerType;
  public final Object target;
  public final Object item;

  public WallpaperClickListener(Object target, Object item, int listenerType) {
    this.listenerType = listenerType;
    this.target = target;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (listenerType) {
      case 0:
        SetWallpaperBottomSheet.onLockScreenClick((SetWallpaperBottomSheet)target, (WallpaperManager)item, view);
        return;
      // Every value other than 0, including negatives, lands in this branch.
      default:
        WallpaperListAdapter.onItemClick((WallpaperListAdapter)target, (WallpaperRepository.ImageItem)item, view);
        return;
    }
  }
}
