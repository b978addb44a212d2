package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of one inflated layout as final fields. The constructor only stores what it is
 * given, so every view must already be looked up and non-null before it is called.
 */
public final class ActivitySoloPredEditSaveBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final StickerView containerImage;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final ImageView imgframe;

  @NonNull
  public final MaskableFrameLayout maskLayout;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * smallBannerLayout is the binding of an included layout, not a View, so the banner's own views
   * are reached through it.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final CustomImageView userImg;

  public ActivitySoloPredEditSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull StickerView containerImage,
      @NonNull MaterialButton editBtn, @NonNull ImageView imgframe,
      @NonNull MaskableFrameLayout maskLayout, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull View tittleBar,
      @NonNull CustomImageView userImg) {
    // Each parameter is stored in the field of the same name, and the order of these assignments
    // does not matter.
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.containerImage = containerImage;
    this.editBtn = editBtn;
    this.imgframe = imgframe;
    this.maskLayout = maskLayout;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.userImg = userImg;
  }

}
