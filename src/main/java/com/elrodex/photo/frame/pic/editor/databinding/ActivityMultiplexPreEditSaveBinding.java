/*
 * Holds typed references to the views of the activity_multiplex_pre_edit_save layout: five masks
 * with their user images and selectors, the frame image, a sticker view, the edit and save
 * controls, and the nested small banner binding. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required id in a fixed order, then either builds the
 * binding through the constructor or throws naming the first id not found. All fields are final
 * and set once, so one object stays tied to one inflated tree.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * As a ViewBinding, it can be handled by code that only calls getRoot.
 */
public final class ActivityMultiplexPreEditSaveBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout before it reaches this field, which is why
   * getRoot can return that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Typed as MaterialButton, so a layout whose edit_btn is another class fails in bind with
   * ClassCastException.
   */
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

  /**
   * Nested binding, not a View: bind wraps the include's root with the banner binding's own bind.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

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
   * Copies each argument into the same-named field without checks. The five MaskableFrameLayout,
   * five CustomImageView and five ShapeableImageView parameters are positional, so a swapped pair
   * within a set compiles but wires the wrong view.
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

  /**
   * Returns the same ConstraintLayout the constructor received; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no LayoutParams from the root's layout attributes.
   */
  @NonNull
  public static ActivityMultiplexPreEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityMultiplexPreEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because LayoutInflater returns the parent when it attaches, while
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_multiplex_pre_edit_save, parent, false);
    if (attachToParent) {
      // The root is added before bind, so a missing view throws with the root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id in lookup order. Example: if edit_btn and user_image_two are
   * both missing, the exception names edit_btn and user_image_two is never looked up.
   */
  @NonNull
  public static ActivityMultiplexPreEditSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break carries id out of this block still set to the failed lookup; the only normal
    // exit is the return at the end.
    missingId: {
      id = R.id.app_open_background_disable_container;
      // The result is cast to the local's type on assignment, so a view of the wrong class under
      // this id throws ClassCastException rather than the missing-id exception.
      ConstraintLayout appOpenBackgroundDisableContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenBackgroundDisableContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      // Masks and user images are checked in the order five, four, one, three, two, and the
      // selectors below run one to five; this order sets which view is named when several are
      // gone.
      id = R.id.mask_five;
      MaskableFrameLayout maskFive = ViewBindings.findChildViewById(rootView, id);
      if (maskFive == null) {
        break missingId;
      }

      id = R.id.mask_four;
      MaskableFrameLayout maskFour = ViewBindings.findChildViewById(rootView, id);
      if (maskFour == null) {
        break missingId;
      }

      id = R.id.mask_one;
      MaskableFrameLayout maskOne = ViewBindings.findChildViewById(rootView, id);
      if (maskOne == null) {
        break missingId;
      }

      id = R.id.mask_three;
      MaskableFrameLayout maskThree = ViewBindings.findChildViewById(rootView, id);
      if (maskThree == null) {
        break missingId;
      }

      id = R.id.mask_two;
      MaskableFrameLayout maskTwo = ViewBindings.findChildViewById(rootView, id);
      if (maskTwo == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ConstraintLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // Runs only after the include's root was found; the banner's children are handled by its
      // binding.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.sticker_multiplex_view;
      // Looked up after the banner because ids are checked in the order listed here, not in the
      // constructor's order.
      StickerView stickerMultiplexView = ViewBindings.findChildViewById(rootView, id);
      if (stickerMultiplexView == null) {
        break missingId;
      }

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.user_image_five;
      CustomImageView userImageFive = ViewBindings.findChildViewById(rootView, id);
      if (userImageFive == null) {
        break missingId;
      }

      id = R.id.user_image_four;
      CustomImageView userImageFour = ViewBindings.findChildViewById(rootView, id);
      if (userImageFour == null) {
        break missingId;
      }

      id = R.id.user_image_one;
      CustomImageView userImageOne = ViewBindings.findChildViewById(rootView, id);
      if (userImageOne == null) {
        break missingId;
      }

      id = R.id.user_image_three;
      CustomImageView userImageThree = ViewBindings.findChildViewById(rootView, id);
      if (userImageThree == null) {
        break missingId;
      }

      id = R.id.user_image_two;
      CustomImageView userImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (userImageTwo == null) {
        break missingId;
      }

      id = R.id.userImg_1_selector;
      ShapeableImageView userImg1Selector = ViewBindings.findChildViewById(rootView, id);
      if (userImg1Selector == null) {
        break missingId;
      }

      id = R.id.userImg_2_selector;
      ShapeableImageView userImg2Selector = ViewBindings.findChildViewById(rootView, id);
      if (userImg2Selector == null) {
        break missingId;
      }

      id = R.id.userImg_3_selector;
      ShapeableImageView userImg3Selector = ViewBindings.findChildViewById(rootView, id);
      if (userImg3Selector == null) {
        break missingId;
      }

      id = R.id.userImg_4_selector;
      ShapeableImageView userImg4Selector = ViewBindings.findChildViewById(rootView, id);
      if (userImg4Selector == null) {
        break missingId;
      }

      id = R.id.userImg_5_selector;
      ShapeableImageView userImg5Selector = ViewBindings.findChildViewById(rootView, id);
      if (userImg5Selector == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments follow the constructor's order, and the
      // cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityMultiplexPreEditSaveBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, editBtn, frameImage, maskFive, maskFour,
          maskOne, maskThree, maskTwo, saveBtn, binding_smallBannerLayout, stickerMultiplexView,
          tittleBar, userImageFive, userImageFour, userImageOne, userImageThree, userImageTwo,
          userImg1Selector, userImg2Selector, userImg3Selector, userImg4Selector, userImg5Selector);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the non-null fields; it surfaces from bind and from
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
