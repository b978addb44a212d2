/*
 * Interface installed in Hilt's ActivityComponent, whose injectPipFramesActivity method fills the
 * injected fields of a PipFramesActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PipFramesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PipFramesActivity_GeneratedInjector {
  void injectPipFramesActivity(PipFramesActivity pipFramesActivity);
}
