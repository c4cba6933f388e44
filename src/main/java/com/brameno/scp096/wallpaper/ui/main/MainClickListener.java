/*
 * One OnClickListener class serves two handlers. The kind code chosen at construction sends a
 * click either to a drawer item handler or to the home-and-lock-screen action of
 * SetWallpaperBottomSheet. target and argument are cast to the types that handler expects.
 */
package com.brameno.scp096.wallpaper.ui.main;

import android.app.WallpaperManager;
import android.view.View;

import com.brameno.scp096.wallpaper.models.DrawerItem;
import com.brameno.scp096.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The constructor takes target, argument, kind, which is not the field order. For kind 0,
     * target must be a DrawerAdapter and argument a DrawerItem. For any other kind they must be a
     * SetWallpaperBottomSheet and a WallpaperManager, or onClick throws ClassCastException.
     */
    public MainClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // kind selects which click handler receives target and argument
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DrawerAdapter.onItemClick((DrawerAdapter) this.target, (DrawerItem) this.argument, view);
                return;
            // Every kind other than 0, not only 1, falls through to the bottom sheet handler.
            default:
                SetWallpaperBottomSheet.onHomeAndLockScreenClick((SetWallpaperBottomSheet) this.target, (WallpaperManager) this.argument, view);
                return;
        }
    }
}
