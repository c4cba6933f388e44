/*
 * Application class whose Hilt-generated base builds and injects the app-wide component.
 */
package com.brameno.scp096.wallpaper

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App()
