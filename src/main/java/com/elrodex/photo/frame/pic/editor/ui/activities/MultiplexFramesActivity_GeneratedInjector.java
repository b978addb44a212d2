/*
 * Interface installed in Hilt's ActivityComponent; calling injectMultiplexFramesActivity on the
 * component fills the injected fields of that MultiplexFramesActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MultiplexFramesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MultiplexFramesActivity_GeneratedInjector {
  void injectMultiplexFramesActivity(MultiplexFramesActivity multiplexFramesActivity);
}
