/*
 * Holds typed references to the views of the activity_multiplex_editor layout, so callers reach
 * them through fields instead of repeated id lookups. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and pass the new root to bind. bind looks up each required id in
 * a fixed order, then either builds the binding through the constructor or throws on the first id
 * it cannot find. The mask, user image and selector views each come in sets of five, and the
 * included small banner is exposed as its own nested binding. Every field is final and set once,
 * so one object describes one inflated tree.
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
 * Implementing ViewBinding lets code that only knows the interface still reach the inflated tree
 * through getRoot.
 */
public final class ActivityMultiplexEditorBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it receives to ConstraintLayout before it
   * lands here, which is what lets getRoot return this type.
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

  @NonNull
  public final StickerView multiplexStickerView;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * A nested binding rather than a View: bind finds the include's root by id and wraps it with
   * that binding's own bind, so the banner's children are reached through this object.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  /**
   * Typed only as View, so code needing a more specific class must cast it at the call site.
   */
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
   * Stores each argument in the field of the same name and checks nothing, so non-null fields
   * depend on callers going through bind. The arguments are positional and many share a type: five
   * MaskableFrameLayout, five CustomImageView, five ShapeableImageView, and three ConstraintLayout
   * after the root. A swapped pair therefore still compiles but wires the wrong view to a field.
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
    // Plain reference assignments, so a change made through a field acts on the view inside the
    // inflated tree.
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

  /**
   * Narrows the interface's return type to ConstraintLayout; bind guarantees that type by casting
   * the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not build LayoutParams from the root's layout
   * attributes.
   */
  @NonNull
  public static ActivityMultiplexEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use a non-null parent when the root's layout attributes matter, since the inflater then builds
   * LayoutParams for that parent's type; attachToParent true with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityMultiplexEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // view, when it attaches; inflating detached and adding by hand keeps root as the layout's own
    // top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_multiplex_editor, parent, false);
    if (attachToParent) {
      // Added before bind runs, so when a required view is missing the exception is thrown with
      // the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id in lookup order. Example: if back_btn and mask_two are both
   * absent, the first break happens at back_btn, so the message names back_btn and mask_two is
   * never checked.
   */
  @NonNull
  public static ActivityMultiplexEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break leaves this block with id still holding the failed lookup. The return at its end
    // is the only other exit, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.app_open_background_disable_container;
      // The found view is cast to the local's declared type on assignment, so a view of another
      // class under this id throws ClassCastException here instead of the missing-id exception.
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

      id = R.id.ly_watermark_multiplex;
      ConstraintLayout lyWatermarkMultiplex = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermarkMultiplex == null) {
        break missingId;
      }

      // The masks are checked in the order five, four, one, three, two, and that order decides
      // which one is named when several are missing.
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

      id = R.id.multiplex_sticker_view;
      StickerView multiplexStickerView = ViewBindings.findChildViewById(rootView, id);
      if (multiplexStickerView == null) {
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
      // The banner's own children are looked up by that binding's bind, not here.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      // User images follow the same five, four, one, three, two order as the masks, while the
      // selectors below run one to five.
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

      id = R.id.watermark_view;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout, and the banner is passed as its binding
      // rather than the raw View.
      return new ActivityMultiplexEditorBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, bottomRecycler, containerProScreen,
          fragmentContainer, frameImage, layBottomControl, lyWatermarkMultiplex, maskFive, maskFour,
          maskOne, maskThree, maskTwo, multiplexStickerView, saveBtn, binding_smallBannerLayout,
          tittleBar, userImageFive, userImageFour, userImageOne, userImageThree, userImageTwo,
          userImg1Selector, userImg2Selector, userImg3Selector, userImg4Selector, userImg5Selector,
          watermarkView);
    }
    // getResourceName converts the numeric id held in id into its full resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the non-null contract of every field; callers get it from bind
    // or from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
