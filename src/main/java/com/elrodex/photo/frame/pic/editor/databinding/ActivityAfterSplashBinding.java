package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.photo.frame.pic.editor.custombottomnav.CurvedBottomNavigationView;

/**
 * Holds final, non-null view references, fixed once in the constructor. There are two
 * ConstraintLayouts and two AppCompatImageViews. Because they share types, only the constructor's
 * argument order decides which is which, and a swap compiles silently.
 */
public final class ActivityAfterSplashBinding {
  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final CurvedBottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final AppCompatImageView crossPromoIv;

  @NonNull
  public final ConstraintLayout lyCrossPromo;

  @NonNull
  public final AppCompatImageView menuIc;

  @NonNull
  public final View tittleBar;

  public ActivityAfterSplashBinding(@NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull CurvedBottomNavigationView bottomNav, @NonNull FrameLayout containerProScreen,
      @NonNull AppCompatImageView crossPromoIv, @NonNull ConstraintLayout lyCrossPromo,
      @NonNull AppCompatImageView menuIc, @NonNull View tittleBar) {
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.bottomNav = bottomNav;
    this.containerProScreen = containerProScreen;
    this.crossPromoIv = crossPromoIv;
    this.lyCrossPromo = lyCrossPromo;
    this.menuIc = menuIc;
    this.tittleBar = tittleBar;
  }

}
