/*
 * Holds fixed string names for menu and panel screens, including a landscape frames variant.
 */
package com.example.mobileads.crosspromo.helper

import androidx.annotation.Keep

@Keep
object PanelConstants {
    val MAIN_MENU = "MainMenu"
    val FRAMES_SELECTION = "Framesselection"
    val FRAMES_SELECTION_LANDSCAPE = "FramesselectionL"
    val EDITOR_PANEL = "Editorpanel"
    val SAVE_PANEL = "Savepanel"
    val EXIT_PANEL = "Exitpanel"
    val SETTING_PANEL = "Settingpanel"
    val FEATURE_PANEL = "Featuredpanel"
    val COLLAGE_PANEL = "Collageanel"
}
