package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CategoryRecycler starts with a capital letter, unlike the other fields, so refer to it exactly
 * as written. mIncluded is the shared bottom control bar.
 */
public final class FragmentStickersBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView CategoryRecycler;

  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  @NonNull
  public final RecyclerView stickerChildRecycler;

  @NonNull
  public final ConstraintLayout stickerPackLayout;

  public FragmentStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView CategoryRecycler,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded,
      @NonNull RecyclerView stickerChildRecycler,
      @NonNull ConstraintLayout stickerPackLayout) {
    this.rootView = rootView;
    this.CategoryRecycler = CategoryRecycler;
    this.mIncluded = mIncluded;
    this.stickerChildRecycler = stickerChildRecycler;
    this.stickerPackLayout = stickerPackLayout;
  }

}
