/*
 * Binds the multi frame selection fragment layout, which is referenced through a single
 * RecyclerView under d_categories_item_rv. inflate inflates against the given parent and defers to
 * bind. bind throws a NullPointerException naming that ID when the RecyclerView is absent, and
 * otherwise wraps it together with the root cast to ConstraintLayout.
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
import com.elrodex.photo.frame.pic.editor.R;

public final class FragmentMultiFrameSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dCategoriesItemRv;

  public FragmentMultiFrameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dCategoriesItemRv) {
    this.rootView = rootView;
    this.dCategoriesItemRv = dCategoriesItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiFrameSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by addView after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_multi_frame_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiFrameSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a missing-view failure always names d_categories_item_rv.
    missingId: {
      id = R.id.d_categories_item_rv;
      RecyclerView dCategoriesItemRv = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesItemRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, even though the
      // lookup succeeded.
      return new FragmentMultiFrameSelectionBinding((ConstraintLayout) rootView, dCategoriesItemRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
