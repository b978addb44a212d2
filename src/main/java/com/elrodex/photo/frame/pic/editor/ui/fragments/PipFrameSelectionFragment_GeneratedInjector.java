/*
 * Declares one method that injects members into a PipFrameSelectionFragment.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface PipFrameSelectionFragment_GeneratedInjector {
    void injectPipFrameSelectionFragment(PipFrameSelectionFragment pipFrameSelectionFragment);
}
