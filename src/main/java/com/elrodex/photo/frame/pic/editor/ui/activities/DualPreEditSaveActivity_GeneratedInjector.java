/*
 * Declares the activity-scoped injection entry point; the pre-edit save activity's base class
 * casts its component to this interface and calls it to inject itself.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DualPreEditSaveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DualPreEditSaveActivity_GeneratedInjector {
  void injectDualPreEditSaveActivity(DualPreEditSaveActivity dualPreEditSaveActivity);
}
