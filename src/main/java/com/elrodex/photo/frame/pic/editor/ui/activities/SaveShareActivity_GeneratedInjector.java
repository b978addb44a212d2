/*
 * Interface installed in ActivityComponent; Hilt_SaveShareActivity casts its component to this
 * type and calls injectSaveShareActivity once.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaveShareActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SaveShareActivity_GeneratedInjector {
  void injectSaveShareActivity(SaveShareActivity saveShareActivity);
}
