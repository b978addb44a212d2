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
 * Holds the views of the PIP pre-edit screen: the editor's mask, overlay, frame and blurred
 * background views, plus editBtn. It has no blur seek bar, bottom controls or watermark.
 */
public final class ActivityPipPreEditSaveBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ImageView blurBGImg;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final MaskableFrameLayout maskLayout;

  @NonNull
  public final StickerView overlayImg;

  @NonNull
  public final ImageView pipFrame;

  @NonNull
  public final ConstraintLayout saveBtn;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final CustomImageView userImg;

  /**
   * rootView, appOpenBackgroundDisableContainer and saveBtn are all ConstraintLayouts, and
   * blurBGImg and pipFrame are both ImageViews. Mixing up their positions compiles but assigns the
   * wrong views to the fields.
   */
  public ActivityPipPreEditSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull ImageView blurBGImg,
      @NonNull MaterialButton editBtn, @NonNull MaskableFrameLayout maskLayout,
      @NonNull StickerView overlayImg, @NonNull ImageView pipFrame,
      @NonNull ConstraintLayout saveBtn, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull View tittleBar, @NonNull CustomImageView userImg) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.blurBGImg = blurBGImg;
    this.editBtn = editBtn;
    this.maskLayout = maskLayout;
    this.overlayImg = overlayImg;
    this.pipFrame = pipFrame;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.userImg = userImg;
  }

}
