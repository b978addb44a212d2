/*
 * Interface installed in ActivityComponent; Hilt_SoloEditorActivity casts its component to this
 * type to inject SoloEditorActivity fields.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoloEditorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SoloEditorActivity_GeneratedInjector {
  void injectSoloEditorActivity(SoloEditorActivity soloEditorActivity);
}
