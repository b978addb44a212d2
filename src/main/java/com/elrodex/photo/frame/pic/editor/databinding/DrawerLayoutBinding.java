/*
 * Binds the drawer layout: a DrawerLayout root that holds the main activity content, a header text
 * view and two RecyclerViews. bind finds the children in order and casts the root for
 * drawerLayoutMain. It hands the included main_activity view to ActivityAfterSplashBinding.bind,
 * so the activity's own views are reached through the nested mainActivity binding. The first
 * missing ID ends binding with a NullPointerException naming it.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final RecyclerView crossPromoRv;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root again, because
   * findChildViewById only searches below the root.
   */
  @NonNull
  public final DrawerLayout drawerLayoutMain;

  /**
   * Nested binding for the included activity content; the activity's views are accessed through
   * this object, not through fields of this class.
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

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cross_promo_rv;
      RecyclerView crossPromoRv = ViewBindings.findChildViewById(rootView, id);
      if (crossPromoRv == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout throws ClassCastException at this cast, after
      // cross_promo_rv has already been found but before the include is checked.
      DrawerLayout drawerLayoutMain = (DrawerLayout) rootView;

      id = R.id.main_activity;
      View mainActivity = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity == null) {
        break missingId;
      }
      // Any failure inside the included layout surfaces from ActivityAfterSplashBinding.bind
      // before navigation_header_img and navigation_rv are checked.
      ActivityAfterSplashBinding binding_mainActivity = ActivityAfterSplashBinding.bind(mainActivity);

      id = R.id.navigation_header_img;
      TextView navigationHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderImg == null) {
        break missingId;
      }

      id = R.id.navigation_rv;
      RecyclerView navigationRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationRv == null) {
        break missingId;
      }

      // rootView is passed twice through casts, once as the root and once as drawerLayoutMain, so
      // both fields hold the same DrawerLayout.
      return new DrawerLayoutBinding((DrawerLayout) rootView, crossPromoRv, drawerLayoutMain,
          binding_mainActivity, navigationHeaderImg, navigationRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
