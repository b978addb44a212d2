/*
 * Holds typed references to the views of the activity_save_share layout: the saved image view,
 * seven ImageView controls, a switch with its text, the crossPromoRv list, watermark views, and
 * the nested small banner binding. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required id in a fixed order, then either builds the binding or throws
 * naming the first id not found. Fields are final and set once, so one object stays tied to one
 * inflated tree.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;

public final class ActivitySaveShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout containerProScreen;

  /**
   * Only the RecyclerView itself is bound here; its adapter must be set by the caller.
   */
  @NonNull
  public final RecyclerView crossPromoRv;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgShareMail;

  @NonNull
  public final ImageView imgShareOnFb;

  @NonNull
  public final ImageView imgShareTwitter;

  @NonNull
  public final ImageView imgShareWhatsapp;

  /**
   * Typed as SwitchCompat, so a plain Switch under remove_switch_btn would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat removeSwitchBtn;

  @NonNull
  public final TextView removeText;

  /**
   * Held as a plain View, so click handling works but class-specific calls need a cast.
   */
  @NonNull
  public final View saveToGallery;

  /**
   * An ImageFilterView despite the Layout suffix in its name.
   */
  @NonNull
  public final ImageFilterView savedImgLayout;

  @NonNull
  public final ImageView shareMoreBtn;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * watermarkView and watermarkViewLayout are separate lookups: the layout is a ConstraintLayout
   * and the view an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView watermarkView;

  @NonNull
  public final ConstraintLayout watermarkViewLayout;

  /**
   * Stores each argument without checks. The seven ImageView parameters (homeIv, imgRemove, the
   * four imgShare ones, and shareMoreBtn) are positional, so swapping two of them still compiles
   * but binds a field to the wrong view.
   */
  public ActivitySaveShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtn, @NonNull FrameLayout containerProScreen,
      @NonNull RecyclerView crossPromoRv, @NonNull ImageView homeIv, @NonNull ImageView imgRemove,
      @NonNull ImageView imgShareMail, @NonNull ImageView imgShareOnFb,
      @NonNull ImageView imgShareTwitter, @NonNull ImageView imgShareWhatsapp,
      @NonNull SwitchCompat removeSwitchBtn, @NonNull TextView removeText,
      @NonNull View saveToGallery, @NonNull ImageFilterView savedImgLayout,
      @NonNull ImageView shareMoreBtn, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull View tittleBar, @NonNull AppCompatImageView watermarkView,
      @NonNull ConstraintLayout watermarkViewLayout) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtn = backBtn;
    this.containerProScreen = containerProScreen;
    this.crossPromoRv = crossPromoRv;
    this.homeIv = homeIv;
    this.imgRemove = imgRemove;
    this.imgShareMail = imgShareMail;
    this.imgShareOnFb = imgShareOnFb;
    this.imgShareTwitter = imgShareTwitter;
    this.imgShareWhatsapp = imgShareWhatsapp;
    this.removeSwitchBtn = removeSwitchBtn;
    this.removeText = removeText;
    this.saveToGallery = saveToGallery;
    this.savedImgLayout = savedImgLayout;
    this.shareMoreBtn = shareMoreBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
    this.watermarkView = watermarkView;
    this.watermarkViewLayout = watermarkViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no LayoutParams from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because LayoutInflater returns the parent when it attaches and
    // bind needs this layout's root.
    View root = inflater.inflate(R.layout.activity_save_share, parent, false);
    if (attachToParent) {
      // Added before bind, so a missing view throws with the root already inside parent; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported. Example: if img_share_mail and watermark_view are both
   * absent, the message names img_share_mail and watermark_view is never checked.
   */
  @NonNull
  public static ActivitySaveShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves with id still holding the failed lookup; the only normal exit is the
    // return at the end.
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

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.cross_promo_rv;
      RecyclerView crossPromoRv = ViewBindings.findChildViewById(rootView, id);
      if (crossPromoRv == null) {
        break missingId;
      }

      id = R.id.home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.img_share_mail;
      ImageView imgShareMail = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMail == null) {
        break missingId;
      }

      id = R.id.img_share_on_fb;
      ImageView imgShareOnFb = ViewBindings.findChildViewById(rootView, id);
      if (imgShareOnFb == null) {
        break missingId;
      }

      id = R.id.img_share_twitter;
      ImageView imgShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgShareTwitter == null) {
        break missingId;
      }

      id = R.id.img_share_whatsapp;
      ImageView imgShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.remove_switch_btn;
      // The result is cast to SwitchCompat on assignment, so a view of another class under this id
      // throws ClassCastException here rather than the missing-id exception.
      SwitchCompat removeSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeSwitchBtn == null) {
        break missingId;
      }

      id = R.id.remove_text;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.save_to_gallery;
      View saveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveToGallery == null) {
        break missingId;
      }

      id = R.id.saved_img_layout;
      ImageFilterView savedImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedImgLayout == null) {
        break missingId;
      }

      id = R.id.share_more_btn;
      ImageView shareMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareMoreBtn == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // Wraps the include's root; the banner's children are looked up by its own binding.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.watermark_view;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      id = R.id.watermark_view_layout;
      ConstraintLayout watermarkViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkViewLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. Arguments follow constructor order, and the cast
      // fails with ClassCastException if the top view is not a ConstraintLayout.
      return new ActivitySaveShareBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtn, containerProScreen, crossPromoRv, homeIv,
          imgRemove, imgShareMail, imgShareOnFb, imgShareTwitter, imgShareWhatsapp, removeSwitchBtn,
          removeText, saveToGallery, savedImgLayout, shareMoreBtn, binding_smallBannerLayout,
          tittleBar, watermarkView, watermarkViewLayout);
    }
    // Converts the numeric id into its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces from bind and from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
