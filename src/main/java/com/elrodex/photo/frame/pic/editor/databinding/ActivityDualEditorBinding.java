/*
 * Gives typed access to the activity_dual_editor layout: the root ConstraintLayout, eighteen child
 * views and one nested banner binding. inflate creates the layout and hands its root to bind. bind
 * finds each required child by id and stops at the first one that is absent; otherwise it builds
 * an instance whose final fields never change afterwards. The small banner entry is stored as its
 * own SmallBannerLayoutBinding, not as a plain view.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the stored rootView.
 */
public final class ActivityDualEditorBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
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
   * Holds the binding for the included banner layout rather than the banner view itself; the view
   * found under small_banner_layout is what that binding was built from.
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
   * Takes the root first and then the children in the field order above; bind is the caller that
   * guarantees none of them is null.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent, so the inflated root is not attached to any view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // keeps the returned value as the layout's own root rather than the parent, which bind needs
    // so it can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_dual_editor, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw, so callers who want
    // attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and each sets id first; if the first five are found but
      // frame_image is absent, the break leaves id equal to R.id.frame_image and only that view is
      // reported.
      id = R.id.app_open_background_disable_container;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id; the check below turns that null into a break.
      ConstraintLayout appOpenBackgroundDisableContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenBackgroundDisableContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_recycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.lay_bottom_control;
      LinearLayout layBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layBottomControl == null) {
        break missingId;
      }

      id = R.id.ly_watermark_dual;
      ConstraintLayout lyWatermarkDual = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermarkDual == null) {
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
      // Wraps the found banner root in its own binding right away, before the later lookups run;
      // the constructor receives this nested binding, not the view.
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

      // These ids mix underscores, camel case and digits exactly as the R.id fields are named, so
      // renaming an id in the layout also changes the field used on this line.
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

      id = R.id.watermark_view;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // type fails with ClassCastException rather than the missing-view exception.
      return new ActivityDualEditorBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, bottomRecycler, containerProScreen,
          fragmentContainer, frameImage, layBottomControl, lyWatermarkDual, maskOne, maskTwo,
          saveBtn, binding_smallBannerLayout, stickerViewDual, tittleBar, userImageOne,
          userImageTwo, userImg1Selector, userImg2Selector, watermarkView);
    }
    // This is reached only through a break: the last assigned id becomes a resource name for the
    // message, and NullPointerException is the type callers see for a missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
