package com.elrodex.photo.frame.pic.editor;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Exposes the ViewModel factories that HiltViewModelFactory looks up by class.
 */
public abstract class ApplicationClass_HiltComponents$ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
