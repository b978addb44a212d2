/*
 * Binds a saved categories layout whose root is a NestedScrollableHost holding a RecyclerView, an
 * empty-state FrameLayout and a MaterialButton. There is no inflate, so callers inflate the layout
 * themselves and pass its root to bind. bind checks the three children in order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.utils.NestedScrollableHost;

public final class FragmentSavedCategoriesBinding implements ViewBinding {
  /**
   * bind casts the root it is given to NestedScrollableHost, so the layout must keep that class at
   * its top or binding fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView categoriesItemRv;

  @NonNull
  public final FrameLayout lyNoImages;

  @NonNull
  public final MaterialButton tryNowBtn;

  public FragmentSavedCategoriesBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView categoriesItemRv, @NonNull FrameLayout lyNoImages,
      @NonNull MaterialButton tryNowBtn) {
    this.rootView = rootView;
    this.categoriesItemRv = categoriesItemRv;
    this.lyNoImages = lyNoImages;
    this.tryNowBtn = tryNowBtn;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked first, so with several views missing the message names categories_itemRv; the ID's
      // mixed spelling must match the layout exactly.
      id = R.id.categories_itemRv;
      RecyclerView categoriesItemRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesItemRv == null) {
        break missingId;
      }

      id = R.id.ly_no_images;
      FrameLayout lyNoImages = ViewBindings.findChildViewById(rootView, id);
      if (lyNoImages == null) {
        break missingId;
      }

      id = R.id.try_now_btn;
      MaterialButton tryNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryNowBtn == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root is cast, not looked up.
      return new FragmentSavedCategoriesBinding((NestedScrollableHost) rootView, categoriesItemRv,
          lyNoImages, tryNowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
