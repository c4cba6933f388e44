/*
 * One entry of the drawer menu, together with the page it opens.
 */
package com.brameno.scp096.wallpaper.models

data class DrawerItem(
    val name: String,
    val iconUrl: String,
    val pageTitle: String,
    val pageType: String,
    val pageUrl: String,
    val pageExtra: String
)
