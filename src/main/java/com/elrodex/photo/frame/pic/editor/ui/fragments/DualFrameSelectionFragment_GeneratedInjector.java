/*
 * Declares the one method a Hilt component uses to inject DualFrameSelectionFragment.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface DualFrameSelectionFragment_GeneratedInjector {
  void injectDualFrameSelectionFragment(DualFrameSelectionFragment dualFrameSelectionFragment);
}
