/*
 * Keeps a ConstraintLayout root and the RecyclerView inside it as final fields, so callers reach
 * the list without a view lookup; getRoot returns the root.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesItemRv;

  public FragmentFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesItemRv) {
    this.rootView = rootView;
    this.categoriesItemRv = categoriesItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
