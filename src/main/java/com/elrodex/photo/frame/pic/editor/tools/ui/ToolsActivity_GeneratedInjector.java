/*
 * Activity-component entry point: Hilt_ToolsActivity casts its component to this type to inject a
 * ToolsActivity once its context exists.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ToolsActivity_GeneratedInjector {
  void injectToolsActivity(ToolsActivity toolsActivity);
}
