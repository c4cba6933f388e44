/*
 * Hilt calls this single method to inject a VideoFullscreenActivity's fields.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen;

public interface VideoFullscreenActivity_GeneratedInjector {
  void injectVideoFullscreenActivity(VideoFullscreenActivity videoFullscreenActivity);
}
