/*
 * Binds the pro fragment layout, whose root is a FrameLayout holding a close button, the main pro
 * container, price and link text views, a purchase container, plain decorative views and a
 * ViewPager2. Both inflate overloads end in bind, which checks eleven children in alphabetical
 * order of ID. bind constructs the binding only when all of them exist; otherwise it throws a
 * NullPointerException with the first missing ID's resource name.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elrodex.photo.frame.pic.editor.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike most bindings in this package, so bind casts the view it is
   * given to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout layProMain;

  /**
   * line1, shine and view4 are typed as plain View, so only View members are available through
   * them without a cast.
   */
  @NonNull
  public final View line1;

  /**
   * The four MaterialTextView fields require the views under their IDs to be MaterialTextView or a
   * subclass; a plain TextView there makes bind throw ClassCastException.
   */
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
   * Parameters follow the field order; with four MaterialTextViews and three plain Views among
   * them, a swapped pair of the same type still compiles but assigns the wrong view.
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup and a break leaves it at the failing ID, so with
    // several views missing, close_btn is reported first and view_pager last.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lay_pro_main;
      ConstraintLayout layProMain = ViewBindings.findChildViewById(rootView, id);
      if (layProMain == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      MaterialTextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      // This lookup is one of eleven that all search only the descendants of rootView.
      id = R.id.percent20_up_price_tv;
      MaterialTextView percent20UpPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (percent20UpPriceTv == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.purchase_container;
      ConstraintLayout purchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseContainer == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.term_of_use;
      MaterialTextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root is cast directly because
      // findChildViewById does not search the view it is given.
      return new FragmentProBinding((FrameLayout) rootView, closeBtn, layProMain, line1,
          originalPriceTv, percent20UpPriceTv, privacyPolicy, purchaseContainer, shine, termOfUse,
          view4, viewPager);
    }
    // Resolves the failing ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
