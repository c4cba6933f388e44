/*
 * Routes clicks to one of two handlers by the kind given at construction. 0 opens the drawer of a
 * MainActivity target. Any other value sends the click to the cancel action of a
 * SetWallpaperBottomSheet target.
 */
package com.brameno.scp096.wallpaper.ui.main;

import android.view.View;

import com.brameno.scp096.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

public final class MainViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a MainActivity when kind is 0 and a SetWallpaperBottomSheet otherwise, or the
     * cast in onClick fails.
     */
    public MainViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which click handler receives target
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.openDrawer((MainActivity) this.target, view);
                return;
            default:
                SetWallpaperBottomSheet.onCancelClick((SetWallpaperBottomSheet) this.target, view);
                return;
        }
    }
}
