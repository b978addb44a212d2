/*
 * Binds the my frames fragment layout: a border view, a ViewPager2, a RecyclerView and an included
 * banner. inflate inflates against the given parent and passes the root to bind. bind checks
 * border, categories_item_v_pager, categoriesRv and small_banner_layout in that order and wraps
 * the banner through SmallBannerLayoutBinding.bind. It constructs the object only when every view
 * is present and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;

public final class FragmentMyFramesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ViewPager2 categoriesItemVPager;

  @NonNull
  public final RecyclerView categoriesRv;

  /**
   * Nested banner binding built from the view under small_banner_layout, not the raw view itself.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  public FragmentMyFramesBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ViewPager2 categoriesItemVPager, @NonNull RecyclerView categoriesRv,
      @NonNull SmallBannerLayoutBinding smallBannerLayout) {
    this.rootView = rootView;
    this.border = border;
    this.categoriesItemVPager = categoriesItemVPager;
    this.categoriesRv = categoriesRv;
    this.smallBannerLayout = smallBannerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFramesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // This ID, categoriesRv, is written in a different case style from the others, so it must
      // match the layout exactly or the lookup returns null and binding fails here.
      id = R.id.categoriesRv;
      RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRv == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // The banner is bound last, so a failure inside it surfaces from
      // SmallBannerLayoutBinding.bind only after the three direct children have been found.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      // The root is cast, not looked up; a root of another type throws ClassCastException after
      // all lookups passed.
      return new FragmentMyFramesBinding((ConstraintLayout) rootView, border, categoriesItemVPager,
          categoriesRv, binding_smallBannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
