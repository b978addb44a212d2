package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds final, non-null view references for the dual editor layout, fixed once in the constructor.
 * Each field keeps the same instance for the life of the binding.
 */
public final class ActivityDualEditorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final LinearLayout layBottomControl;

  @NonNull
  public final ConstraintLayout lyWatermarkDual;

  @NonNull
  public final MaskableFrameLayout maskOne;

  @NonNull
  public final MaskableFrameLayout maskTwo;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * This is a nested binding, not a view. Reach the banner's views through its own fields.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final StickerView stickerViewDual;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final CustomImageView userImageOne;

  @NonNull
  public final CustomImageView userImageTwo;

  @NonNull
  public final ShapeableImageView userImg1Selector;

  @NonNull
  public final ShapeableImageView userImg2Selector;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Many parameters share a type: four ConstraintLayouts, two FrameLayouts, two
   * MaskableFrameLayouts, two CustomImageViews, two ShapeableImageViews and two
   * AppCompatImageViews. The compiler cannot catch swapped arguments, so calls must keep exactly
   * this order.
   */
  public ActivityDualEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull RecyclerView bottomRecycler,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView frameImage, @NonNull LinearLayout layBottomControl,
      @NonNull ConstraintLayout lyWatermarkDual, @NonNull MaskableFrameLayout maskOne,
      @NonNull MaskableFrameLayout maskTwo, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull StickerView stickerViewDual,
      @NonNull View tittleBar, @NonNull CustomImageView userImageOne,
      @NonNull CustomImageView userImageTwo, @NonNull ShapeableImageView userImg1Selector,
      @NonNull ShapeableImageView userImg2Selector, @NonNull AppCompatImageView watermarkView) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.bottomRecycler = bottomRecycler;
    this.containerProScreen = containerProScreen;
    this.fragmentContainer = fragmentContainer;
    this.frameImage = frameImage;
    this.layBottomControl = layBottomControl;
    this.lyWatermarkDual = lyWatermarkDual;
    this.maskOne = maskOne;
    this.maskTwo = maskTwo;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.stickerViewDual = stickerViewDual;
    this.tittleBar = tittleBar;
    this.userImageOne = userImageOne;
    this.userImageTwo = userImageTwo;
    this.userImg1Selector = userImg1Selector;
    this.userImg2Selector = userImg2Selector;
    this.watermarkView = watermarkView;
  }

}
