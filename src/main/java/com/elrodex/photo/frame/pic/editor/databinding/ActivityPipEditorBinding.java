/*
 * Holds typed references to the views of the activity_pip_editor layout: a single mask layout, a
 * sticker view under the id overlay_img, a blur image with its SeekBar, the pip frame and user
 * image, bottom controls, watermark views, and the nested small banner binding. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks each id in a fixed order,
 * then either builds the binding or throws naming the first id not found. Fields are final and set
 * once.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.elrodex.photo.frame.pic.editor.utils.MaskableFrameLayout;
import com.xiaopo.flying.sticker.StickerView;

public final class ActivityPipEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ImageView blurBGImg;

  /**
   * A SeekBar whose range and listener come from the layout or the caller, not from this class.
   */
  @NonNull
  public final SeekBar blurProgressBar;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layBottomControl;

  @NonNull
  public final ConstraintLayout lyWatermarkPip;

  @NonNull
  public final MaskableFrameLayout maskLayout;

  /**
   * Named overlayImg but typed as StickerView, matching the view bind finds under overlay_img.
   */
  @NonNull
  public final StickerView overlayImg;

  @NonNull
  public final ImageView pipFrame;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * Nested binding built from the include's root, not the raw View.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Stores arguments into same-named fields without checks. Several parameters share a type:
   * blurBGImg, pipFrame and userImg are all ImageView, and containerProScreen and
   * fragmentContainer are both FrameLayout. A swapped pair therefore compiles but misassigns
   * fields.
   */
  public ActivityPipEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull ImageView blurBGImg,
      @NonNull SeekBar blurProgressBar, @NonNull RecyclerView bottomRecycler,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layBottomControl, @NonNull ConstraintLayout lyWatermarkPip,
      @NonNull MaskableFrameLayout maskLayout, @NonNull StickerView overlayImg,
      @NonNull ImageView pipFrame, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull View tittleBar,
      @NonNull ImageView userImg, @NonNull AppCompatImageView watermarkView) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.blurBGImg = blurBGImg;
    this.blurProgressBar = blurProgressBar;
    this.bottomRecycler = bottomRecycler;
    this.containerProScreen = containerProScreen;
    this.fragmentContainer = fragmentContainer;
    this.layBottomControl = layBottomControl;
    this.lyWatermarkPip = lyWatermarkPip;
    this.maskLayout = maskLayout;
    this.overlayImg = overlayImg;
    this.pipFrame = pipFrame;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.userImg = userImg;
    this.watermarkView = watermarkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the inflater builds no LayoutParams from the root's layout attributes.
   */
  @NonNull
  public static ActivityPipEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case because LayoutInflater returns the parent when attaching;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pip_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported. Example: if blur_progress_bar is missing, the block
   * breaks there with id holding that id, and bottom_recycler onward is never checked.
   */
  @NonNull
  public static ActivityPipEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving by break keeps id set to the failed lookup; the return at the block's end is the
    // only other exit.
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

      id = R.id.blur_progress_bar;
      // A view under blur_progress_bar that is not a SeekBar throws ClassCastException here, since
      // the result is cast to the local's type.
      SeekBar blurProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (blurProgressBar == null) {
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

      id = R.id.lay_bottom_control;
      LinearLayout layBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layBottomControl == null) {
        break missingId;
      }

      id = R.id.ly_watermark_pip;
      ConstraintLayout lyWatermarkPip = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermarkPip == null) {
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
      // Wraps the include's root; its children are looked up by the banner binding, not here.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.watermark_view;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow constructor order, and the root
      // cast fails with ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityPipEditorBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, blurBGImg, blurProgressBar, bottomRecycler,
          containerProScreen, fragmentContainer, layBottomControl, lyWatermarkPip, maskLayout,
          overlayImg, pipFrame, saveBtn, binding_smallBannerLayout, tittleBar, userImg,
          watermarkView);
    }
    // Converts the numeric id into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the broken non-null contract and propagates out of bind and
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
