/*
 * Holds typed references to the views of the activity_pip_pre_edit_save layout: the mask layout, a
 * sticker view under overlay_img, the blur image, pip frame and user image, the edit and save
 * controls, and the nested small banner binding. The inflate overloads inflate the layout and pass
 * its root to bind. bind checks each id in a fixed order, then either constructs the binding or
 * throws naming the first id not found. Fields are final and set once.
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

public final class ActivityPipPreEditSaveBinding implements ViewBinding {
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

  /**
   * Typed as CustomImageView, so bind throws ClassCastException if the layout's user_img is not
   * that class or a subclass of it.
   */
  @NonNull
  public final CustomImageView userImg;

  /**
   * Copies each argument into the same-named field without checks. blurBGImg and pipFrame are both
   * ImageView, and saveBtn shares ConstraintLayout with appOpenBackgroundDisableContainer, so
   * swapping such a pair compiles but misassigns fields.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipPreEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no LayoutParams from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipPreEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because LayoutInflater returns the parent when it attaches; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pip_pre_edit_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported. Example: if mask_layout is absent, the block breaks
   * there and overlay_img onward is never checked.
   */
  @NonNull
  public static ActivityPipPreEditSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break keeps id set to the failed lookup; the return at the block's end is the only other
    // exit.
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

      id = R.id.blurBGImg;
      ImageView blurBGImg = ViewBindings.findChildViewById(rootView, id);
      if (blurBGImg == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.mask_layout;
      MaskableFrameLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.overlay_img;
      StickerView overlayImg = ViewBindings.findChildViewById(rootView, id);
      if (overlayImg == null) {
        break missingId;
      }

      id = R.id.pip_frame;
      ImageView pipFrame = ViewBindings.findChildViewById(rootView, id);
      if (pipFrame == null) {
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
      // Wraps the include's root; the banner's children are handled by its own binding.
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

      // Reached only when all lookups succeed; the cast throws ClassCastException if the top view
      // is not a ConstraintLayout.
      return new ActivityPipPreEditSaveBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, blurBGImg, editBtn, maskLayout, overlayImg,
          pipFrame, saveBtn, binding_smallBannerLayout, tittleBar, userImg);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
