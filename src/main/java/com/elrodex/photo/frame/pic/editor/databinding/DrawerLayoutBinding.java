package com.elrodex.photo.frame.pic.editor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the drawer screen. mainActivity is the binding of an included ActivityAfterSplash layout,
 * not a View.
 */
public final class DrawerLayoutBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final RecyclerView crossPromoRv;

  @NonNull
  public final DrawerLayout drawerLayoutMain;

  /**
   * The main screen's views are reached through this nested binding.
   */
  @NonNull
  public final ActivityAfterSplashBinding mainActivity;

  @NonNull
  public final TextView navigationHeaderImg;

  @NonNull
  public final RecyclerView navigationRv;

  public DrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView crossPromoRv, @NonNull DrawerLayout drawerLayoutMain,
      @NonNull ActivityAfterSplashBinding mainActivity, @NonNull TextView navigationHeaderImg,
      @NonNull RecyclerView navigationRv) {
    this.rootView = rootView;
    this.crossPromoRv = crossPromoRv;
    this.drawerLayoutMain = drawerLayoutMain;
    this.mainActivity = mainActivity;
    this.navigationHeaderImg = navigationHeaderImg;
    this.navigationRv = navigationRv;
  }

}
