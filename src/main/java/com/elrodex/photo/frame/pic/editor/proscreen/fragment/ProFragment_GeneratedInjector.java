package com.elrodex.photo.frame.pic.editor.proscreen.fragment;

public interface ProFragment_GeneratedInjector {
  void injectProFragment(ProFragment proFragment);
}
