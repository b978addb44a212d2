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
 * Holds final, non-null view references for the main layout, set once in the constructor.
 */
public final class ActivityMainBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final View border;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final RelativeLayout lyNoInternet;

  @NonNull
  public final ViewPager2 sCategoriesItemVPager;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * Parameters follow field order here, unlike ActivityDualFramesBinding. border and tittleBar are
   * both plain Views, and containerProScreen and lyLoading are both FrameLayouts. Swapped
   * arguments in either pair still compile.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull View border,
      @NonNull RecyclerView categoriesRv, @NonNull FrameLayout containerProScreen,
      @NonNull FrameLayout lyLoading, @NonNull RelativeLayout lyNoInternet,
      @NonNull ViewPager2 sCategoriesItemVPager, @NonNull SmallBannerLayoutBinding smallBannerLayout,
      @NonNull View tittleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.border = border;
    this.categoriesRv = categoriesRv;
    this.containerProScreen = containerProScreen;
    this.lyLoading = lyLoading;
    this.lyNoInternet = lyNoInternet;
    this.sCategoriesItemVPager = sCategoriesItemVPager;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

}
