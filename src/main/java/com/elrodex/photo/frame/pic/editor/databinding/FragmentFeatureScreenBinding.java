/*
 * Holds a feature screen's views as supplied through its constructor. It has no inflate or bind,
 * so the caller must find the border view, the ViewPager2, the RecyclerView and the loading and
 * no-internet layouts and pass them in. getRoot returns whatever ConstraintLayout was passed as
 * rootView.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentFeatureScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ViewPager2 categoriesItemVPager;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final RelativeLayout lyNoInternet;

  public FragmentFeatureScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ViewPager2 categoriesItemVPager,
      @NonNull RecyclerView categoriesRv, @NonNull FrameLayout lyLoading,
      @NonNull RelativeLayout lyNoInternet) {
    this.rootView = rootView;
    this.border = border;
    this.categoriesItemVPager = categoriesItemVPager;
    this.categoriesRv = categoriesRv;
    this.lyLoading = lyLoading;
    this.lyNoInternet = lyNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
