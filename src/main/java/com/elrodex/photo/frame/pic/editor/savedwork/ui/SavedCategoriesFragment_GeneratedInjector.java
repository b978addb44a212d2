/*
 * Cast target for the fragment component when injecting SavedCategoriesFragment.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.ui;

public interface SavedCategoriesFragment_GeneratedInjector {
  void injectSavedCategoriesFragment(SavedCategoriesFragment savedCategoriesFragment);
}
