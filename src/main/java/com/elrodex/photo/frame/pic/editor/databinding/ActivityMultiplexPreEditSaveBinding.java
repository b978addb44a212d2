package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of the multiplex pre-edit screen. It keeps the editor's five mask, image and
 * selector slots and adds editBtn. It has no bottom recycler, fragment container, pro-screen
 * container or watermark views.
 */
public final class ActivityMultiplexPreEditSaveBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final ImageView frameImage;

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

  @NonNull
  public final ConstraintLayout saveBtn;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  /**
   * This view is named multiplexStickerView in ActivityMultiplexEditorBinding. Code written
   * against one binding cannot use this field name on the other.
   */
  @NonNull
  public final StickerView stickerMultiplexView;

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

  /**
   * As in the editor binding, the same-typed mask and image parameters run Five, Four, One, Three,
   * Two, while the selectors run 1 to 5. Passing them in numeric order compiles and crosses the
   * slots.
   */
  public ActivityMultiplexPreEditSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull MaterialButton editBtn,
      @NonNull ImageView frameImage, @NonNull MaskableFrameLayout maskFive,
      @NonNull MaskableFrameLayout maskFour, @NonNull MaskableFrameLayout maskOne,
      @NonNull MaskableFrameLayout maskThree, @NonNull MaskableFrameLayout maskTwo,
      @NonNull ConstraintLayout saveBtn, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull StickerView stickerMultiplexView, @NonNull View tittleBar,
      @NonNull CustomImageView userImageFive, @NonNull CustomImageView userImageFour,
      @NonNull CustomImageView userImageOne, @NonNull CustomImageView userImageThree,
      @NonNull CustomImageView userImageTwo, @NonNull ShapeableImageView userImg1Selector,
      @NonNull ShapeableImageView userImg2Selector, @NonNull ShapeableImageView userImg3Selector,
      @NonNull ShapeableImageView userImg4Selector, @NonNull ShapeableImageView userImg5Selector) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.editBtn = editBtn;
    this.frameImage = frameImage;
    this.maskFive = maskFive;
    this.maskFour = maskFour;
    this.maskOne = maskOne;
    this.maskThree = maskThree;
    this.maskTwo = maskTwo;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.stickerMultiplexView = stickerMultiplexView;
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
  }

}
