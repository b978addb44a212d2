package com.elrodex.photo.frame.pic.editor;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Root component, built once by Hilt_ApplicationClass. It injects ApplicationClass and builds the
 * retained components.
 */
public abstract class ApplicationClass_HiltComponents$SingletonC implements ApplicationClass_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
