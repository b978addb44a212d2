/*
 * Holds a ConstraintLayout root and its RecyclerView sCategoriesItemRv as final fields, returned
 * by getRoot and read directly by callers.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root carries the id solo_frame_selection_layout, so it is also bound as soloFrameSelectionLayout.
 */
public final class FragmentSoloFrameSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sCategoriesItemRv;

  @NonNull
  public final ConstraintLayout soloFrameSelectionLayout;

  /**
   * Only assigns the three references; no view lookup happens here.
   */
  public FragmentSoloFrameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sCategoriesItemRv, @NonNull ConstraintLayout soloFrameSelectionLayout) {
    this.rootView = rootView;
    this.sCategoriesItemRv = sCategoriesItemRv;
    this.soloFrameSelectionLayout = soloFrameSelectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
