package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;

/**
 * Holds the views of the save and share screen. Every field is final and marked non-null, so
 * whoever builds this must supply every view, including each share icon, the remove switch and the
 * cross-promo list.
 */
public final class ActivitySaveShareBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout containerProScreen;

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

  @NonNull
  public final SwitchCompat removeSwitchBtn;

  @NonNull
  public final TextView removeText;

  /**
   * saveToGallery is typed as a plain View, so only View members such as click listeners are
   * available through it.
   */
  @NonNull
  public final View saveToGallery;

  @NonNull
  public final ImageFilterView savedImgLayout;

  @NonNull
  public final ImageView shareMoreBtn;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final AppCompatImageView watermarkView;

  @NonNull
  public final ConstraintLayout watermarkViewLayout;

  /**
   * Seven parameters are ImageViews and three are ConstraintLayouts. A call with neighbouring
   * share icons swapped still compiles and binds each icon to the wrong field.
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

}
