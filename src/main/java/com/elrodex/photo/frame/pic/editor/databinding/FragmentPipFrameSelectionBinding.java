/*
 * Binds a ConstraintLayout root whose layout contains a RecyclerView with id categories_itemRv.
 * bind finds that list and keeps both as fields, or throws an exception naming the id when it is
 * absent.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;

public final class FragmentPipFrameSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesItemRv;

  public FragmentPipFrameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesItemRv) {
    this.rootView = rootView;
    this.categoriesItemRv = categoriesItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the root's children and their descendants, not the
   * root itself.
   */
  @NonNull
  public static FragmentPipFrameSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.categories_itemRv;
      RecyclerView categoriesItemRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesItemRv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another type throws ClassCastException.
      return new FragmentPipFrameSelectionBinding((ConstraintLayout) rootView, categoriesItemRv);
    }
    // This is reached only by the break above, so id is always categories_itemRv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
