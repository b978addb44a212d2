package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.tools.cropping.CropImageView;

/**
 * Holds the tools screen's views. As with the other bindings here, the constructor does no lookup
 * or null check, so callers must pass views found in the same inflated layout.
 */
public final class ActivityToolsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyIv;

  @NonNull
  public final AppCompatImageView backBtnTools;

  @NonNull
  public final ImageView cropImg;

  @NonNull
  public final CropImageView cropViewImage;

  @NonNull
  public final ConstraintLayout cropping;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ConstraintLayout flip;

  @NonNull
  public final ImageView flipImg;

  @NonNull
  public final FrameLayout fragmentContainerLayout;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final ConstraintLayout layBottomControl;

  @NonNull
  public final ConstraintLayout rotate;

  @NonNull
  public final ImageView rotateImg;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * There are sixteen parameters and several share a type, such as cropping, flip and rotate,
   * which are all ConstraintLayout. A swapped argument still compiles, so match each argument to
   * its name.
   */
  public ActivityToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyIv, @NonNull AppCompatImageView backBtnTools,
      @NonNull ImageView cropImg, @NonNull CropImageView cropViewImage,
      @NonNull ConstraintLayout cropping, @NonNull ImageView editImg,
      @NonNull ConstraintLayout flip, @NonNull ImageView flipImg,
      @NonNull FrameLayout fragmentContainerLayout, @NonNull Guideline guidelineH,
      @NonNull ConstraintLayout layBottomControl, @NonNull ConstraintLayout rotate,
      @NonNull ImageView rotateImg, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull View tittleBar) {
    this.rootView = rootView;
    this.applyIv = applyIv;
    this.backBtnTools = backBtnTools;
    this.cropImg = cropImg;
    this.cropViewImage = cropViewImage;
    this.cropping = cropping;
    this.editImg = editImg;
    this.flip = flip;
    this.flipImg = flipImg;
    this.fragmentContainerLayout = fragmentContainerLayout;
    this.guidelineH = guidelineH;
    this.layBottomControl = layBottomControl;
    this.rotate = rotate;
    this.rotateImg = rotateImg;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

}
