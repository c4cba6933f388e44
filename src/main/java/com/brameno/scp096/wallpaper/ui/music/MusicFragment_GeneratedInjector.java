/*
 * MusicFragment's component is cast to this interface so Hilt_MusicFragment can inject the
 * fragment.
 */
package com.brameno.scp096.wallpaper.ui.music;

public interface MusicFragment_GeneratedInjector {
    void injectMusicFragment(MusicFragment musicFragment);
}
