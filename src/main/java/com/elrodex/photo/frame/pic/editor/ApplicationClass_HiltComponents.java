/*
 * Declares the abstract component classes of the DI graph, one per scope: SingletonC for the
 * application, ActivityRetainedC for a retained activity scope, and ActivityC, FragmentC and
 * ViewModelC below it. The interfaces each class implements are the contract its implementation
 * must meet. Every *_GeneratedInjector interface adds one inject method for a screen. The
 * entry-point interfaces expose builders or factories that Hilt reads. SingletonCImpl and the
 * other impl classes extend these classes. Each builds the scope below it and passes itself along,
 * so a child reaches the singleton providers through its parent.
 */
package com.elrodex.photo.frame.pic.editor;

import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.savedwork.ui.MyFramesFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.savedwork.ui.SavedCategoriesFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.FlipFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.RotateFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.DualFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.PipFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holds the component classes of the graph; DaggerApplicationClass_HiltComponents_SingletonC
 * implements them.
 */
public final class ApplicationClass_HiltComponents {
  /**
   * The private constructor means the class is never instantiated; it serves only as a namespace
   * for the nested component types.
   */
  private ApplicationClass_HiltComponents() {
  }

  /**
   * Application-scope component, implemented by SingletonCImpl. Through
   * ApplicationClass_GeneratedInjector it injects the application object, and the builder entry
   * point lets Hilt obtain a builder for the retained component.
   */
  public abstract static class SingletonC implements ApplicationClass_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Retained activity scope, implemented by ActivityRetainedCImpl. It supplies the entry point for
   * creating activity components and exposes the retained lifecycle object.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Activity scope. Each *_GeneratedInjector in this list obliges ActivityCImpl to supply an
   * inject method for that activity, so injecting a new activity means adding its interface here
   * and an override there. ActivityEntryPoint supplies the view model factory factory, and the
   * fragment builder entry point creates fragment components.
   */
  public abstract static class ActivityC implements ActivityComponent, ToolsActivity_GeneratedInjector, DualEditorActivity_GeneratedInjector, DualFramesActivity_GeneratedInjector, DualPreEditSaveActivity_GeneratedInjector, MainActivity_GeneratedInjector, MultiplexEditorActivity_GeneratedInjector, MultiplexFramesActivity_GeneratedInjector, MultiplexPreEditSaveActivity_GeneratedInjector, PipEditorActivity_GeneratedInjector, PipFramesActivity_GeneratedInjector, PipPreEditSaveActivity_GeneratedInjector, SaveShareActivity_GeneratedInjector, SoloEditorActivity_GeneratedInjector, SoloFramesActivity_GeneratedInjector, SoloPreEditSaveActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Fragment scope, implemented by FragmentCImpl. It follows the same pattern as ActivityC and
   * covers the fragments and the exit dialog; FragmentEntryPoint lets a fragment obtain its view
   * model factory.
   */
  public abstract static class FragmentC implements FragmentComponent, AppExitDialog_GeneratedInjector, ProFragment_GeneratedInjector, MyFramesFragment_GeneratedInjector, SavedCategoriesFragment_GeneratedInjector, CroppingFragment_GeneratedInjector, FlipFragment_GeneratedInjector, RotateFragment_GeneratedInjector, DualFrameSelectionFragment_GeneratedInjector, FeatureFrameSelectionFragment_GeneratedInjector, FeatureScreenFragment_GeneratedInjector, FrameFilterFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MultiFrameSelectionFragment_GeneratedInjector, PipFrameSelectionFragment_GeneratedInjector, SoloFrameSelectionFragment_GeneratedInjector, StickersFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  }

  /**
   * View model scope. ViewModelFactoriesEntryPoint exposes the map from view model class name to
   * provider that ViewModelCImpl builds.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
