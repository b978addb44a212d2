/*
 * Gives typed access to the views of the tools screen layout: the crop view, the flip and rotate
 * controls, the bottom bar, a fragment container, a guideline and the included banner. inflate
 * hands the inflated root to bind. bind resolves fifteen child views in alphabetical order of
 * their IDs and only then constructs the object. The first missing ID stops the lookups and
 * becomes the message of a NullPointerException, so a returned binding has no null fields.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.tools.cropping.CropImageView;

public final class ActivityToolsBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so this layout must keep a
   * ConstraintLayout at its top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyIv;

  @NonNull
  public final AppCompatImageView backBtnTools;

  @NonNull
  public final ImageView cropImg;

  /**
   * Typed as the cropping package's CropImageView, so the view under crop_view_image must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropViewImage;

  @NonNull
  public final ConstraintLayout cropping;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ConstraintLayout flip;

  @NonNull
  public final ImageView flipImg;

  @NonNull
  public final FrameLayout fragmentContainerLayout;

  /**
   * A Guideline is a helper view of ConstraintLayout that carries an ID like any other, so bind
   * looks it up and checks it the same way.
   */
  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final ConstraintLayout layBottomControl;

  @NonNull
  public final ConstraintLayout rotate;

  @NonNull
  public final ImageView rotateImg;

  /**
   * Banner include, held as its own binding built from the view under small_banner_layout.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * Parameters follow the field order, and bind passes its arguments in that same order. Four are
   * ConstraintLayouts and four are ImageViews, so swapping two of the same type still compiles but
   * assigns the wrong views.
   */
  public ActivityToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyIv, @NonNull AppCompatImageView backBtnTools,
      @NonNull ImageView cropImg, @NonNull CropImageView cropViewImage,
      @NonNull ConstraintLayout cropping, @NonNull ImageView editImg,
      @NonNull ConstraintLayout flip, @NonNull ImageView flipImg,
      @NonNull FrameLayout fragmentContainerLayout, @NonNull Guideline guidelineH,
      @NonNull ConstraintLayout layBottomControl, @NonNull ConstraintLayout rotate,
      @NonNull ImageView rotateImg, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull View tittleBar) {
    this.rootView = rootView;
    this.applyIv = applyIv;
    this.backBtnTools = backBtnTools;
    this.cropImg = cropImg;
    this.cropViewImage = cropViewImage;
    this.cropping = cropping;
    this.editImg = editImg;
    this.flip = flip;
    this.flipImg = flipImg;
    this.fragmentContainerLayout = fragmentContainerLayout;
    this.guidelineH = guidelineH;
    this.layBottomControl = layBottomControl;
    this.rotate = rotate;
    this.rotateImg = rotateImg;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in alphabetical order of ID, from apply_iv to tittle_bar. With several views
    // missing, the alphabetically first one is reported, because id is overwritten before each
    // lookup and a break leaves it at the failing ID.
    missingId: {
      id = R.id.apply_iv;
      MaterialButton applyIv = ViewBindings.findChildViewById(rootView, id);
      if (applyIv == null) {
        break missingId;
      }

      id = R.id.back_btn_tools;
      AppCompatImageView backBtnTools = ViewBindings.findChildViewById(rootView, id);
      if (backBtnTools == null) {
        break missingId;
      }

      id = R.id.crop_img;
      ImageView cropImg = ViewBindings.findChildViewById(rootView, id);
      if (cropImg == null) {
        break missingId;
      }

      // A view with this ID but of another class fails with ClassCastException here, not with the
      // missing-view exception.
      id = R.id.crop_view_image;
      CropImageView cropViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cropViewImage == null) {
        break missingId;
      }

      id = R.id.cropping;
      ConstraintLayout cropping = ViewBindings.findChildViewById(rootView, id);
      if (cropping == null) {
        break missingId;
      }

      id = R.id.edit_img;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.flip;
      ConstraintLayout flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.flip_img;
      ImageView flipImg = ViewBindings.findChildViewById(rootView, id);
      if (flipImg == null) {
        break missingId;
      }

      id = R.id.fragment_container_layout;
      FrameLayout fragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      // Like every lookup here, this searches only the descendants of rootView, never rootView
      // itself.
      Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.lay_bottom_control;
      ConstraintLayout layBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layBottomControl == null) {
        break missingId;
      }

      id = R.id.rotate;
      ConstraintLayout rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.rotate_img;
      ImageView rotateImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateImg == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // Wrapping the include at this point means a failure inside the banner layout surfaces from
      // SmallBannerLayoutBinding.bind before tittle_bar is checked.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root is cast directly because
      // findChildViewById does not search the view it is given.
      return new ActivityToolsBinding((ConstraintLayout) rootView, applyIv, backBtnTools, cropImg,
          cropViewImage, cropping, editImg, flip, flipImg, fragmentContainerLayout, guidelineH,
          layBottomControl, rotate, rotateImg, binding_smallBannerLayout, tittleBar);
    }
    // Resolves id, which still holds the failing ID, into a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
