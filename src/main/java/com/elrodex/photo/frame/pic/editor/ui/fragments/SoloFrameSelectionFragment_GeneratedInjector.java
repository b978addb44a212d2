/*
 * Declares the injection method that Hilt_SoloFrameSelectionFragment calls on attach.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface SoloFrameSelectionFragment_GeneratedInjector {
    void injectSoloFrameSelectionFragment(SoloFrameSelectionFragment soloFrameSelectionFragment);
}
