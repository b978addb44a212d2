package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentRotateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  @NonNull
  public final ImageView rotateImg;

  @NonNull
  public final ImageView rotateImgRight;

  @NonNull
  public final ConstraintLayout rotateLeft;

  @NonNull
  public final ConstraintLayout rotateRight;

  /**
   * As in the flip binding, the parameter order (line, both images, then rootView) differs from
   * the field order, so pass arguments in this order.
   */
  public FragmentRotateBinding(@NonNull View line, @NonNull ImageView rotateImg,
      @NonNull ImageView rotateImgRight, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rotateLeft, @NonNull ConstraintLayout rotateRight,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.line = line;
    this.mIncluded = mIncluded;
    this.rotateImg = rotateImg;
    this.rotateImgRight = rotateImgRight;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }

}
