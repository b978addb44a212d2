/*
 * Gives typed access to the activity_dual_frames layout: its root ConstraintLayout, eight child
 * views and the nested banner binding. inflate creates the layout and passes its root to bind.
 * bind checks each required child by id in a fixed order and either builds the binding or throws,
 * naming the first view that is absent.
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

public final class ActivityDualFramesBinding implements ViewBinding {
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
   * Parameters do not follow the field order: border and tittleBar come first and rootView is
   * seventh. A caller must match this signature, as bind does, rather than the field list.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value; attachment, when
    // requested, is done by addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_dual_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualFramesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If back_activity and border exist but categories_item_v_pager does not, the break leaves
      // id at R.id.categories_item_v_pager and the message names that view; the later ids are
      // never checked.
      id = R.id.back_activity;
      AppCompatImageView backActivity = ViewBindings.findChildViewById(rootView, id);
      if (backActivity == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.categories_item_v_pager;
      ViewPager2 categoriesItemVPager = ViewBindings.findChildViewById(rootView, id);
      if (categoriesItemVPager == null) {
        break missingId;
      }

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.dual_all_categories_rv;
      RecyclerView dualAllCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (dualAllCategoriesRv == null) {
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

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // The banner root becomes a SmallBannerLayoutBinding before tittle_bar is looked up; the
      // field keeps that nested binding.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, not the lookup order; the root is cast to
      // ConstraintLayout only here, after all nine lookups pass.
      return new ActivityDualFramesBinding(border, tittleBar, containerProScreen, lyLoading,
          lyNoInternet, backActivity, (ConstraintLayout) rootView, dualAllCategoriesRv,
          categoriesItemVPager, binding_smallBannerLayout);
    }
    // Only a break reaches this point, so id always holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
