/*
 * Interface installed in ActivityComponent; Hilt_SoloFramesActivity casts its component to this
 * type to inject SoloFramesActivity fields.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SoloFramesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SoloFramesActivity_GeneratedInjector {
  void injectSoloFramesActivity(SoloFramesActivity soloFramesActivity);
}
