/*
 * Interface installed in Hilt's ActivityComponent; calling injectMultiplexEditorActivity on the
 * component fills the injected fields of that MultiplexEditorActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MultiplexEditorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MultiplexEditorActivity_GeneratedInjector {
  void injectMultiplexEditorActivity(MultiplexEditorActivity multiplexEditorActivity);
}
