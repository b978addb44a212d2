/*
 * Gives typed access to the activity_dual_pre_edit_save layout: the root ConstraintLayout,
 * thirteen child views and the nested banner binding. inflate builds the view tree and passes its
 * root to bind. bind resolves each required child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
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

public final class ActivityDualPreEditSaveBinding implements ViewBinding {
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
  public final MaskableFrameLayout maskOne;

  @NonNull
  public final MaskableFrameLayout maskTwo;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * Holds a SmallBannerLayoutBinding built from the view whose id is small_banner_layout, not that
   * view itself.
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

  /**
   * Expects the root first and the children in field order; every argument is non-null when bind
   * calls it.
   */
  public ActivityDualPreEditSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull MaterialButton editBtn,
      @NonNull ImageView frameImage, @NonNull MaskableFrameLayout maskOne,
      @NonNull MaskableFrameLayout maskTwo, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull StickerView stickerViewDual,
      @NonNull View tittleBar, @NonNull CustomImageView userImageOne,
      @NonNull CustomImageView userImageTwo, @NonNull ShapeableImageView userImg1Selector,
      @NonNull ShapeableImageView userImg2Selector) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.editBtn = editBtn;
    this.frameImage = frameImage;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received and cast, which meets the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ActivityDualPreEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualPreEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only so it can supply layout params;
    // attachToRoot false keeps the returned view as the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_dual_pre_edit_save, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualPreEditSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step assigns id before its lookup; if the first two views are found but edit_btn is
      // missing, id ends at R.id.edit_btn and the remaining lookups are skipped.
      id = R.id.app_open_background_disable_container;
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

      id = R.id.mask_one;
      MaskableFrameLayout maskOne = ViewBindings.findChildViewById(rootView, id);
      if (maskOne == null) {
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
      // The banner view is wrapped in its own binding as soon as it is found, before
      // sticker_view_dual and the other later lookups.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.sticker_view_dual;
      StickerView stickerViewDual = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewDual == null) {
        break missingId;
      }

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.user_image_one;
      CustomImageView userImageOne = ViewBindings.findChildViewById(rootView, id);
      if (userImageOne == null) {
        break missingId;
      }

      id = R.id.user_image_two;
      CustomImageView userImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (userImageTwo == null) {
        break missingId;
      }

      // The selector ids use mixed case and digits, and each R.id field named here must match the
      // layout's id exactly.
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

      // The cast to ConstraintLayout runs only after all fourteen lookups succeed; a root of
      // another type throws ClassCastException here instead of the missing-view exception.
      return new ActivityDualPreEditSaveBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, editBtn, frameImage, maskOne, maskTwo,
          saveBtn, binding_smallBannerLayout, stickerViewDual, tittleBar, userImageOne,
          userImageTwo, userImg1Selector, userImg2Selector);
    }
    // This is reached only through a break; getResourceName turns the numeric id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
