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
 * Holds final, non-null view references for this layout, fixed once in the constructor.
 */
public final class ActivityDualFramesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backActivity;

  @NonNull
  public final View border;

  @NonNull
  public final ViewPager2 categoriesItemVPager;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final RecyclerView dualAllCategoriesRv;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final RelativeLayout lyNoInternet;

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * Parameter order differs from field order: border and tittleBar come first, and rootView is
   * seventh. Both Views and both FrameLayouts share a type. A caller that follows the field order
   * instead still compiles but wires the wrong views.
   */
  public ActivityDualFramesBinding(@NonNull View border, @NonNull View tittleBar,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout lyLoading,
      @NonNull RelativeLayout lyNoInternet, @NonNull AppCompatImageView backActivity,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView dualAllCategoriesRv,
      @NonNull ViewPager2 categoriesItemVPager, @NonNull SmallBannerLayoutBinding smallBannerLayout) {
    this.rootView = rootView;
    this.backActivity = backActivity;
    this.border = border;
    this.categoriesItemVPager = categoriesItemVPager;
    this.containerProScreen = containerProScreen;
    this.dualAllCategoriesRv = dualAllCategoriesRv;
    this.lyLoading = lyLoading;
    this.lyNoInternet = lyNoInternet;
    this.smallBannerLayout = smallBannerLayout;
    this.tittleBar = tittleBar;
  }

}
