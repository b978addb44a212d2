package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;

/**
 * Holds the views of the multiplex frame picker screen. Each field is final and assigned exactly
 * once.
 */
public final class ActivityMultiplexFramesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backActivity;

  @NonNull
  public final View border;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final RelativeLayout lyNoInternet;

  @NonNull
  public final RecyclerView multiAllCategoriesRv;

  @NonNull
  public final ViewPager2 multiplexItemVPager;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * The parameter order is not the field order: border and tittleBar come first and rootView comes
   * seventh. border and tittleBar are both plain Views, and containerProScreen and lyLoading are
   * both FrameLayouts, so swapping either pair still compiles.
   */
  public ActivityMultiplexFramesBinding(@NonNull View border, @NonNull View tittleBar,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout lyLoading,
      @NonNull RelativeLayout lyNoInternet, @NonNull AppCompatImageView backActivity,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView multiAllCategoriesRv,
      @NonNull ViewPager2 multiplexItemVPager, @NonNull SmallBannerLayoutBinding smallBannerLayout) {
    this.rootView = rootView;
    this.backActivity = backActivity;
    this.border = border;
    this.containerProScreen = containerProScreen;
    this.lyLoading = lyLoading;
    this.lyNoInternet = lyNoInternet;
    this.multiAllCategoriesRv = multiAllCategoriesRv;
    this.multiplexItemVPager = multiplexItemVPager;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

}
