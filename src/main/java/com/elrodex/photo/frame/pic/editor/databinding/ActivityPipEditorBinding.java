package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of the PIP editor screen: a single mask layout with one user image, a blurred
 * background image, the SeekBar blurProgressBar, a frame image and an overlay sticker view.
 */
public final class ActivityPipEditorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ImageView blurBGImg;

  @NonNull
  public final SeekBar blurProgressBar;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layBottomControl;

  @NonNull
  public final ConstraintLayout lyWatermarkPip;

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

  /**
   * userImg is a plain ImageView here but a CustomImageView in ActivityPipPreEditSaveBinding. Code
   * that needs CustomImageView members cannot use this field without a cast.
   */
  @NonNull
  public final ImageView userImg;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Four parameters are ConstraintLayouts (rootView, appOpenBackgroundDisableContainer,
   * lyWatermarkPip, saveBtn) and three are ImageViews. A call that misorders any of these still
   * compiles and assigns the wrong views.
   */
  public ActivityPipEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull ImageView blurBGImg,
      @NonNull SeekBar blurProgressBar, @NonNull RecyclerView bottomRecycler,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layBottomControl, @NonNull ConstraintLayout lyWatermarkPip,
      @NonNull MaskableFrameLayout maskLayout, @NonNull StickerView overlayImg,
      @NonNull ImageView pipFrame, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull View tittleBar,
      @NonNull ImageView userImg, @NonNull AppCompatImageView watermarkView) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.blurBGImg = blurBGImg;
    this.blurProgressBar = blurProgressBar;
    this.bottomRecycler = bottomRecycler;
    this.containerProScreen = containerProScreen;
    this.fragmentContainer = fragmentContainer;
    this.layBottomControl = layBottomControl;
    this.lyWatermarkPip = lyWatermarkPip;
    this.maskLayout = maskLayout;
    this.overlayImg = overlayImg;
    this.pipFrame = pipFrame;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.userImg = userImg;
    this.watermarkView = watermarkView;
  }

}
