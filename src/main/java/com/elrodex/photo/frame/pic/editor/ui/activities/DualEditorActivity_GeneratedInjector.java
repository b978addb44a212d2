/*
 * Declares the activity-scoped injection entry point; the editor activity's base class casts its
 * component to this interface and calls it to fill dependencies.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DualEditorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DualEditorActivity_GeneratedInjector {
  void injectDualEditorActivity(DualEditorActivity dualEditorActivity);
}
