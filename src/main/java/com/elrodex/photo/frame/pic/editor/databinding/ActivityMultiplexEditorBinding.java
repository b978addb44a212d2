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

public final class ActivityMultiplexEditorBinding {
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
  public final ConstraintLayout lyWatermarkMultiplex;

  @NonNull
  public final MaskableFrameLayout maskFive;

  @NonNull
  public final MaskableFrameLayout maskFour;

  @NonNull
  public final MaskableFrameLayout maskOne;

  @NonNull
  public final MaskableFrameLayout maskThree;

  @NonNull
  public final MaskableFrameLayout maskTwo;

  /**
   * The PreEditSave binding names this view stickerMultiplexView, so code shared by the two
   * screens cannot reach the sticker view through one field name.
   */
  @NonNull
  public final StickerView multiplexStickerView;

  @NonNull
  public final ConstraintLayout saveBtn;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final CustomImageView userImageFive;

  @NonNull
  public final CustomImageView userImageFour;

  @NonNull
  public final CustomImageView userImageOne;

  @NonNull
  public final CustomImageView userImageThree;

  @NonNull
  public final CustomImageView userImageTwo;

  @NonNull
  public final ShapeableImageView userImg1Selector;

  @NonNull
  public final ShapeableImageView userImg2Selector;

  @NonNull
  public final ShapeableImageView userImg3Selector;

  @NonNull
  public final ShapeableImageView userImg4Selector;

  @NonNull
  public final ShapeableImageView userImg5Selector;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Parameters follow the alphabetical field order, not the slot numbers. The masks and user
   * images run Five, Four, One, Three, Two, while the selectors run 1 to 5. Each group of five
   * shares one type, so passing masks or images in numeric order still compiles and silently swaps
   * slot one with slot five.
   */
  public ActivityMultiplexEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull RecyclerView bottomRecycler,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView frameImage, @NonNull LinearLayout layBottomControl,
      @NonNull ConstraintLayout lyWatermarkMultiplex, @NonNull MaskableFrameLayout maskFive,
      @NonNull MaskableFrameLayout maskFour, @NonNull MaskableFrameLayout maskOne,
      @NonNull MaskableFrameLayout maskThree, @NonNull MaskableFrameLayout maskTwo,
      @NonNull StickerView multiplexStickerView, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull View tittleBar,
      @NonNull CustomImageView userImageFive, @NonNull CustomImageView userImageFour,
      @NonNull CustomImageView userImageOne, @NonNull CustomImageView userImageThree,
      @NonNull CustomImageView userImageTwo, @NonNull ShapeableImageView userImg1Selector,
      @NonNull ShapeableImageView userImg2Selector, @NonNull ShapeableImageView userImg3Selector,
      @NonNull ShapeableImageView userImg4Selector, @NonNull ShapeableImageView userImg5Selector,
      @NonNull AppCompatImageView watermarkView) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.bottomRecycler = bottomRecycler;
    this.containerProScreen = containerProScreen;
    this.fragmentContainer = fragmentContainer;
    this.frameImage = frameImage;
    this.layBottomControl = layBottomControl;
    this.lyWatermarkMultiplex = lyWatermarkMultiplex;
    this.maskFive = maskFive;
    this.maskFour = maskFour;
    this.maskOne = maskOne;
    this.maskThree = maskThree;
    this.maskTwo = maskTwo;
    this.multiplexStickerView = multiplexStickerView;
    this.saveBtn = saveBtn;
    // smallBannerLayout is a nested binding, not a View. Its own views are reached through it.
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.userImageFive = userImageFive;
    this.userImageFour = userImageFour;
    this.userImageOne = userImageOne;
    this.userImageThree = userImageThree;
    this.userImageTwo = userImageTwo;
    this.userImg1Selector = userImg1Selector;
    this.userImg2Selector = userImg2Selector;
    this.userImg3Selector = userImg3Selector;
    this.userImg4Selector = userImg4Selector;
    this.userImg5Selector = userImg5Selector;
    this.watermarkView = watermarkView;
  }

}
