package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * mIncluded is the bound bottom control bar with close, title, selected icon and tick, the same
 * binding used by the flip, rotate and stickers screens.
 */
public final class FragmentCroppingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cropRecycler;

  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  public FragmentCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cropRecycler,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.cropRecycler = cropRecycler;
    this.mIncluded = mIncluded;
  }

}
