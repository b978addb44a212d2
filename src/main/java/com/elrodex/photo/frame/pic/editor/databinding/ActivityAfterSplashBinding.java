/*
 * Holds direct references to seven views of a screen layout and resolves them from a given root
 * view in one pass. Unlike the other bindings in this package, it keeps no root field, has no
 * inflate method and does not implement ViewBinding. The caller must therefore inflate the layout
 * and keep its root itself, then call bind.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.elrodex.photo.frame.pic.editor.custombottomnav.CurvedBottomNavigationView;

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

  /**
   * Arguments must be passed in the field order listed above; bind is the usual caller and checks
   * that each view is non-null first.
   */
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

  /**
   * Looks up each required child of rootView by id in a fixed order and returns a binding only if
   * all seven are found; otherwise it throws on the first one that is missing.
   */
  @NonNull
  public static ActivityAfterSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still names the missing view;
      // for example, if app_open_background_disable_container and bottom_nav are found but
      // container_pro_screen is not, id ends as R.id.container_pro_screen.
      id = R.id.app_open_background_disable_container;
      ConstraintLayout appOpenBackgroundDisableContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenBackgroundDisableContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      CurvedBottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.cross_promo_iv;
      AppCompatImageView crossPromoIv = ViewBindings.findChildViewById(rootView, id);
      if (crossPromoIv == null) {
        break missingId;
      }

      id = R.id.ly_cross_promo;
      ConstraintLayout lyCrossPromo = ViewBindings.findChildViewById(rootView, id);
      if (lyCrossPromo == null) {
        break missingId;
      }

      id = R.id.menu_ic;
      AppCompatImageView menuIc = ViewBindings.findChildViewById(rootView, id);
      if (menuIc == null) {
        break missingId;
      }

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      return new ActivityAfterSplashBinding(appOpenBackgroundDisableContainer, bottomNav,
          containerProScreen, crossPromoIv, lyCrossPromo, menuIc, tittleBar);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the exception
    // message names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
