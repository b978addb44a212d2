package com.elrodex.photo.frame.pic.editor.savedwork.ui;

/**
 * The fragment's component is cast to this interface. Its method takes the fragment to inject.
 */
public interface MyFramesFragment_GeneratedInjector {
  void injectMyFramesFragment(MyFramesFragment myFramesFragment);
}
