/*
 * Interface installed in Hilt's ActivityComponent, whose injectPipEditorActivity method fills the
 * injected fields of a PipEditorActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PipEditorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PipEditorActivity_GeneratedInjector {
  void injectPipEditorActivity(PipEditorActivity pipEditorActivity);
}
