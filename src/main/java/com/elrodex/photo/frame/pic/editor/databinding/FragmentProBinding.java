package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

/**
 * The root is a FrameLayout. The price, privacy and terms fields are MaterialTextView, so their
 * text is set through the usual TextView methods.
 */
public final class FragmentProBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout layProMain;

  @NonNull
  public final View line1;

  @NonNull
  public final MaterialTextView originalPriceTv;

  @NonNull
  public final MaterialTextView percent20UpPriceTv;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final ConstraintLayout purchaseContainer;

  @NonNull
  public final View shine;

  @NonNull
  public final MaterialTextView termOfUse;

  @NonNull
  public final View view4;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * There are twelve parameters with repeated types, including four MaterialTextView and three
   * View. Arguments are matched only by position, so keep the order aligned with the names.
   */
  public FragmentProBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout layProMain, @NonNull View line1,
      @NonNull MaterialTextView originalPriceTv, @NonNull MaterialTextView percent20UpPriceTv,
      @NonNull MaterialTextView privacyPolicy, @NonNull ConstraintLayout purchaseContainer,
      @NonNull View shine, @NonNull MaterialTextView termOfUse, @NonNull View view4,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.layProMain = layProMain;
    this.line1 = line1;
    this.originalPriceTv = originalPriceTv;
    this.percent20UpPriceTv = percent20UpPriceTv;
    this.privacyPolicy = privacyPolicy;
    this.purchaseContainer = purchaseContainer;
    this.shine = shine;
    this.termOfUse = termOfUse;
    this.view4 = view4;
    this.viewPager = viewPager;
  }

}
