package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes only the category item RecyclerView of this layout.
 */
public final class FragmentDualFrameSelectionBinding {
  @NonNull
  public final RecyclerView dCategoriesItemRv;

  public FragmentDualFrameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dCategoriesItemRv) {
    this.dCategoriesItemRv = dCategoriesItemRv;
  }

}
