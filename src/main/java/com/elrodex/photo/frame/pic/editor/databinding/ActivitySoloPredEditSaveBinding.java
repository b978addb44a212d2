/*
 * Holds typed references to the views of the activity_solo_pred_edit_save layout, so callers need
 * no findViewById calls or casts. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up each required child by ID in a fixed order and wraps the included banner
 * view in a SmallBannerLayoutBinding. It constructs the object only once every lookup has
 * succeeded, so no field of a returned binding is null. getRoot returns the same ConstraintLayout
 * that was inflated or passed to bind.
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
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

public final class ActivitySoloPredEditSaveBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so binding a root of
   * any other type fails with ClassCastException before the object exists.
   */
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
   * Kept as the nested binding of the included banner layout, not as a raw view; bind builds it by
   * calling SmallBannerLayoutBinding.bind on the view found under small_banner_layout.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final CustomImageView userImg;

  /**
   * Assigns each argument to the matching field with no lookups or checks; bind is the path that
   * proves the views exist before calling this.
   */
  public ActivitySoloPredEditSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull StickerView containerImage,
      @NonNull MaterialButton editBtn, @NonNull ImageView imgframe,
      @NonNull MaskableFrameLayout maskLayout, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull View tittleBar,
      @NonNull CustomImageView userImg) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoloPredEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoloPredEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, but attaching is left
    // to the addView below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_solo_pred_edit_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoloPredEditSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the lookup in progress, and a break skips the return, so the code after
    // this block reports the first view found missing; for example, if back_btn is absent the
    // container lookup has already passed and the message names back_btn.
    missingId: {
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

      id = R.id.container_image;
      StickerView containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.imgframe;
      ImageView imgframe = ViewBindings.findChildViewById(rootView, id);
      if (imgframe == null) {
        break missingId;
      }

      id = R.id.mask_layout;
      MaskableFrameLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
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
      // Binding the include here means any failure inside the banner layout surfaces from
      // SmallBannerLayoutBinding.bind before tittle_bar and user_img are checked.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.user_img;
      CustomImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root is cast rather than looked up,
      // because findChildViewById searches only below the view it is given.
      return new ActivitySoloPredEditSaveBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, containerImage, editBtn, imgframe, maskLayout,
          saveBtn, binding_smallBannerLayout, tittleBar, userImg);
    }
    // Turns the numeric ID into its resource name in the form package:id/entry, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
