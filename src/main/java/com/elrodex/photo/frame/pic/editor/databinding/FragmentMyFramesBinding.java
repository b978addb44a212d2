package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;

/**
 * Has the same tabs and pager as the feature screen binding, adds the small banner binding, and
 * has no loading or no-internet overlays.
 */
public final class FragmentMyFramesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ViewPager2 categoriesItemVPager;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  public FragmentMyFramesBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ViewPager2 categoriesItemVPager, @NonNull RecyclerView categoriesRv,
      @NonNull SmallBannerLayoutBinding smallBannerLayout) {
    this.rootView = rootView;
    this.border = border;
    this.categoriesItemVPager = categoriesItemVPager;
    this.categoriesRv = categoriesRv;
    this.smallBannerLayout = smallBannerLayout;
  }

}
