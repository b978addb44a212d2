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
 * Holds the views of the PIP frame picker screen. It has the same shape as
 * ActivityMultiplexFramesBinding, with backBtn and pCategoriesItemVPager in place of backActivity
 * and multiplexItemVPager.
 */
public final class ActivityPipFramesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final View border;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final RelativeLayout lyNoInternet;

  @NonNull
  public final ViewPager2 pCategoriesItemVPager;

  @NonNull
  public final RecyclerView pipAllCategoriesRv;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * The parameter order is not the field order: rootView comes seventh, and the RecyclerView comes
   * before the ViewPager2. The two Views and the two FrameLayouts at the front can be swapped
   * without any compile error.
   */
  public ActivityPipFramesBinding(@NonNull View border, @NonNull View tittleBar,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout lyLoading,
      @NonNull RelativeLayout lyNoInternet, @NonNull AppCompatImageView backBtn,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView pipAllCategoriesRv,
      @NonNull ViewPager2 pCategoriesItemVPager, @NonNull SmallBannerLayoutBinding smallBannerLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.border = border;
    this.containerProScreen = containerProScreen;
    this.lyLoading = lyLoading;
    this.lyNoInternet = lyNoInternet;
    this.pCategoriesItemVPager = pCategoriesItemVPager;
    this.pipAllCategoriesRv = pipAllCategoriesRv;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

}
