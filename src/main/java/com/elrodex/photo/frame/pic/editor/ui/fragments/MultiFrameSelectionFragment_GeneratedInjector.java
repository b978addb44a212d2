/*
 * Declares one method that injects members into a MultiFrameSelectionFragment.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface MultiFrameSelectionFragment_GeneratedInjector {
    void injectMultiFrameSelectionFragment(MultiFrameSelectionFragment multiFrameSelectionFragment);
}
