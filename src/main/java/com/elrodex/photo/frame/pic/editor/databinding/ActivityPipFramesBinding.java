/*
 * Holds typed references to the views of the activity_pip_frames layout: a ViewPager2, a
 * RecyclerView, loading and no-internet containers, a back button, and the nested small banner
 * binding. The inflate overloads inflate the layout and pass its root to bind. bind checks each id
 * in a fixed order, then either constructs the binding or throws naming the first missing id.
 * Fields are final and set once.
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

public final class ActivityPipFramesBinding implements ViewBinding {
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

  /**
   * Nested binding wrapping the include's root, reached through this field instead of a View.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final View tittleBar;

  /**
   * Parameter order differs from both field and lookup order: rootView comes seventh, and
   * pipAllCategoriesRv precedes pCategoriesItemVPager. border and tittleBar are both View, and
   * containerProScreen and lyLoading are both FrameLayout, so swapping either pair compiles but
   * misassigns fields.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, since LayoutInflater returns the parent when it attaches;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pip_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipFramesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves with id still set to the failed lookup. Example: with border missing, the
    // message names border even if later views are also absent.
    missingId: {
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

      id = R.id.p_categories_item_v_pager;
      ViewPager2 pCategoriesItemVPager = ViewBindings.findChildViewById(rootView, id);
      if (pCategoriesItemVPager == null) {
        break missingId;
      }

      id = R.id.pip_all_categories_rv;
      RecyclerView pipAllCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (pipAllCategoriesRv == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // The banner's children are looked up by its own binding, not here.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new ActivityPipFramesBinding(border, tittleBar, containerProScreen, lyLoading,
          lyNoInternet, backBtn, (ConstraintLayout) rootView, pipAllCategoriesRv,
          pCategoriesItemVPager, binding_smallBannerLayout);
    }
    // Turns the numeric id into its resource name, so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
