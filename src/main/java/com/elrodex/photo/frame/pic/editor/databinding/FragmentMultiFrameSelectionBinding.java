package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same shape as the dual frame binding: only the category item RecyclerView is exposed.
 */
public final class FragmentMultiFrameSelectionBinding {
  @NonNull
  public final RecyclerView dCategoriesItemRv;

  public FragmentMultiFrameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dCategoriesItemRv) {
    this.dCategoriesItemRv = dCategoriesItemRv;
  }

}
