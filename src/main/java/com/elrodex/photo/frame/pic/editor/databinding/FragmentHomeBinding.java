package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The root is a NestedScrollView, not a ConstraintLayout. The four indiactor views are separate
 * fields, so they cannot be indexed as a list.
 */
public final class FragmentHomeBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView frameCatRv;

  @NonNull
  public final ViewPager2 imageSliderVp;

  @NonNull
  public final View indiactor1;

  @NonNull
  public final View indiactor2;

  @NonNull
  public final View indiactor3;

  @NonNull
  public final View indiactor4;

  @NonNull
  public final CardView offlineSlider;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView frameCatRv, @NonNull ViewPager2 imageSliderVp,
      @NonNull View indiactor1, @NonNull View indiactor2, @NonNull View indiactor3,
      @NonNull View indiactor4, @NonNull CardView offlineSlider) {
    this.rootView = rootView;
    this.frameCatRv = frameCatRv;
    this.imageSliderVp = imageSliderVp;
    this.indiactor1 = indiactor1;
    this.indiactor2 = indiactor2;
    this.indiactor3 = indiactor3;
    this.indiactor4 = indiactor4;
    this.offlineSlider = offlineSlider;
  }

}
