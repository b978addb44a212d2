package com.elrodex.photo.frame.pic.editor;

import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.savedwork.ui.MyFramesFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.savedwork.ui.SavedCategoriesFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.FlipFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.tools.ui.RotateFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.DualFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.PipFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component, built as a child of ActivityC. Each _GeneratedInjector in this list
 * lets one fragment have its fields filled, and that includes the dialog AppExitDialog. A fragment
 * that is missing from this list cannot be cast to its injector here. FragmentEntryPoint supplies
 * the default ViewModel factory a fragment uses, so ViewModels requested from these fragments go
 * through the ViewModelC bindings.
 */
public abstract class ApplicationClass_HiltComponents$FragmentC implements AppExitDialog_GeneratedInjector, ProFragment_GeneratedInjector, MyFramesFragment_GeneratedInjector, SavedCategoriesFragment_GeneratedInjector, CroppingFragment_GeneratedInjector, FlipFragment_GeneratedInjector, RotateFragment_GeneratedInjector, DualFrameSelectionFragment_GeneratedInjector, FeatureFrameSelectionFragment_GeneratedInjector, FeatureScreenFragment_GeneratedInjector, FrameFilterFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MultiFrameSelectionFragment_GeneratedInjector, PipFrameSelectionFragment_GeneratedInjector, SoloFrameSelectionFragment_GeneratedInjector, StickersFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
