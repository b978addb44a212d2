/*
 * Fragment-component entry point that Hilt_FlipFragment casts its component to, then calls once to
 * inject the FlipFragment.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FlipFragment_GeneratedInjector {
  void injectFlipFragment(FlipFragment flipFragment);
}
