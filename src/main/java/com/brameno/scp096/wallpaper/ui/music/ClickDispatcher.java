/*
 * Routes a view click to one of three static handlers. The handler is picked by an int fixed at
 * construction, so one listener class serves music items, search items and the wallpaper sheet.
 */
package com.brameno.scp096.wallpaper.ui.music;

import android.app.WallpaperManager;
import android.view.View;

import com.brameno.scp096.wallpaper.repositories.MusicRepository;
import com.brameno.scp096.wallpaper.repositories.SearchRepository;
import com.brameno.scp096.wallpaper.ui.search.SearchListAdapter;
import com.brameno.scp096.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

public final class ClickDispatcher implements View.OnClickListener {

    // 0: music list item, 1: search list item, otherwise: set-wallpaper sheet
    public final int type;
    /**
     * Passed as the handler's first argument; its runtime type must match type, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Passed on as the handler's second argument, under the same pairing with type.
     */
    public final Object argument;

    public ClickDispatcher(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                MusicListAdapter.onItemClick((MusicListAdapter) this.target, (MusicRepository.MusicItem) this.argument, v);
                break;
            case 1:
                SearchListAdapter.onItemClick((SearchListAdapter) this.target, (SearchRepository.SearchItem) this.argument, v);
                break;
            // Any type other than 0 or 1, such as 2 or -1, ends up here.
            default:
                SetWallpaperBottomSheet.onHomeScreenClick((SetWallpaperBottomSheet) this.target, (WallpaperManager) this.argument, v);
                break;
        }
    }
}
