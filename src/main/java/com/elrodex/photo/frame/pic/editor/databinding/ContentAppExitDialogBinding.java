/*
 * Holds direct references to the views of a card layout: two buttons, a list, a container, a
 * nested small native layout and a subtitle. getRoot hands back the card so the whole layout can
 * be shown or attached as one view.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.mobileads.databinding.SmallNativeLayoutBinding;
import com.google.android.material.button.MaterialButton;

public final class ContentAppExitDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final RecyclerView crossPromoRv;

  @NonNull
  public final ConstraintLayout nativeContainer;

  /**
   * This is a binding of its own rather than a View, so its views are reached through its fields
   * and its root through its getRoot.
   */
  @NonNull
  public final SmallNativeLayoutBinding smallNativeLayout;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Only stores the references; it does not look anything up or check that the views belong to
   * rootView.
   */
  public ContentAppExitDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnYes, @NonNull RecyclerView crossPromoRv,
      @NonNull ConstraintLayout nativeContainer,
      @NonNull SmallNativeLayoutBinding smallNativeLayout, @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.crossPromoRv = crossPromoRv;
    this.nativeContainer = nativeContainer;
    this.smallNativeLayout = smallNativeLayout;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
