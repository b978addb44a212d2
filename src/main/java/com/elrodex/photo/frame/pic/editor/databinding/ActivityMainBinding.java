/*
 * Gives typed access to the activity_main layout: the root ConstraintLayout, eight child views and
 * the nested banner binding. inflate creates the tree and hands its root to bind. bind looks up
 * every required child by id in order and either builds the binding with all fields set or throws,
 * naming the first id that is absent.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;

public final class ActivityMainBinding implements ViewBinding {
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
   * Unlike ActivityDualFramesBinding, these parameters follow the field order, with rootView
   * first.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned binding's root is not placed in any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the layout root; a non-null parent
    // only contributes layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If back_btn and border are found but categoriesRv is not, the break leaves id at
      // R.id.categoriesRv, so the message names it and the rest are not checked.
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.categoriesRv;
      RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRv == null) {
        break missingId;
      }

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_noInternet;
      RelativeLayout lyNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (lyNoInternet == null) {
        break missingId;
      }

      id = R.id.s_categories_item_v_pager;
      ViewPager2 sCategoriesItemVPager = ViewBindings.findChildViewById(rootView, id);
      if (sCategoriesItemVPager == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // Binds the banner root straight away, before tittle_bar is checked; the constructor
      // receives this nested binding, not the view.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      // rootView is cast only here, after all nine lookups pass, so a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, backBtn, border, categoriesRv,
          containerProScreen, lyLoading, lyNoInternet, sCategoriesItemVPager,
          binding_smallBannerLayout, tittleBar);
    }
    // Only a break reaches here; id still holds the failing lookup, and its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
