/*
 * Binds the home fragment layout, whose root is a NestedScrollView holding a frame category
 * RecyclerView, an image slider ViewPager2, four indiactor views and a CardView. inflate inflates
 * against the given parent and hands the root to bind. bind checks the seven children in order and
 * returns a binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elrodex.photo.frame.pic.editor.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so bind casts the view it is given to that type, and a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView frameCatRv;

  @NonNull
  public final ViewPager2 imageSliderVp;

  /**
   * The four indiactor views are typed as plain View, so only View members are available through
   * them without a cast.
   */
  @NonNull
  public final View indiactor1;

  @NonNull
  public final View indiactor2;

  @NonNull
  public final View indiactor3;

  @NonNull
  public final View indiactor4;

  /**
   * Typed as CardView, so the view under offline_slider must be a CardView or a subclass, or bind
   * throws ClassCastException at this assignment.
   */
  @NonNull
  public final CardView offlineSlider;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView frameCatRv, @NonNull ViewPager2 imageSliderVp,
      @NonNull View indiactor1, @NonNull View indiactor2, @NonNull View indiactor3,
      @NonNull View indiactor4, @NonNull CardView offlineSlider) {
    this.rootView = rootView;
    this.frameCatRv = frameCatRv;
    this.imageSliderVp = imageSliderVp;
    this.indiactor1 = indiactor1;
    this.indiactor2 = indiactor2;
    this.indiactor3 = indiactor3;
    this.indiactor4 = indiactor4;
    this.offlineSlider = offlineSlider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by addView after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // frame_cat_rv is checked first, so with several views missing the message names it before
      // the slider or the indiactor views.
      id = R.id.frame_cat_rv;
      RecyclerView frameCatRv = ViewBindings.findChildViewById(rootView, id);
      if (frameCatRv == null) {
        break missingId;
      }

      id = R.id.image_slider_vp;
      ViewPager2 imageSliderVp = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderVp == null) {
        break missingId;
      }

      // The four indiactor IDs are checked in numeric order, so when several are absent the
      // lowest-numbered one is reported.
      id = R.id.indiactor1;
      View indiactor1 = ViewBindings.findChildViewById(rootView, id);
      if (indiactor1 == null) {
        break missingId;
      }

      id = R.id.indiactor2;
      View indiactor2 = ViewBindings.findChildViewById(rootView, id);
      if (indiactor2 == null) {
        break missingId;
      }

      id = R.id.indiactor3;
      View indiactor3 = ViewBindings.findChildViewById(rootView, id);
      if (indiactor3 == null) {
        break missingId;
      }

      id = R.id.indiactor4;
      View indiactor4 = ViewBindings.findChildViewById(rootView, id);
      if (indiactor4 == null) {
        break missingId;
      }

      id = R.id.offline_slider;
      CardView offlineSlider = ViewBindings.findChildViewById(rootView, id);
      if (offlineSlider == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root is cast rather than looked up,
      // because findChildViewById searches only below it.
      return new FragmentHomeBinding((NestedScrollView) rootView, frameCatRv, imageSliderVp,
          indiactor1, indiactor2, indiactor3, indiactor4, offlineSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
