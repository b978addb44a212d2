/*
 * Interface installed in ActivityComponent; Hilt_SoloPreEditSaveActivity casts its component to
 * this type and calls injectSoloPreEditSaveActivity on first context.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoloPreEditSaveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SoloPreEditSaveActivity_GeneratedInjector {
  void injectSoloPreEditSaveActivity(SoloPreEditSaveActivity soloPreEditSaveActivity);
}
