package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentFlipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flipHorizontal;

  @NonNull
  public final ImageView flipImgH;

  @NonNull
  public final ImageView flipImgV;

  @NonNull
  public final ConstraintLayout flipVertical;

  @NonNull
  public final View line;

  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  /**
   * The parameter order differs from the field order, with line and both images coming before
   * rootView. Pass arguments by this signature, not by the field list.
   */
  public FragmentFlipBinding(@NonNull View line, @NonNull ImageView flipImgH,
      @NonNull ImageView flipImgV, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flipHorizontal, @NonNull ConstraintLayout flipVertical,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.flipHorizontal = flipHorizontal;
    this.flipImgH = flipImgH;
    this.flipImgV = flipImgV;
    this.flipVertical = flipVertical;
    this.line = line;
    this.mIncluded = mIncluded;
  }

}
