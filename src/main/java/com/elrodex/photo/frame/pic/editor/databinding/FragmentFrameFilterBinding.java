/*
 * Finds two RecyclerViews and an included control section under a ConstraintLayout root and keeps
 * them as fields. inflate builds the layout and passes it to bind. bind looks each view up in
 * order and builds a nested binding for the included section. The first view not found ends
 * binding with an exception naming it.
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

public final class FragmentFrameFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childCategoryRecycler;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  public FragmentFrameFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childCategoryRecycler, @NonNull RecyclerView filterRecycler,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.childCategoryRecycler = childCategoryRecycler;
    this.filterRecycler = filterRecycler;
    this.mIncluded = mIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false still gives the root the parent's layout params;
    // attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.fragment_frame_filter, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // view that was missing.
    missingId: {
      id = R.id.child_category_recycler;
      RecyclerView childCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (childCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.filter_recycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.m_included;
      // Looked up as a plain View because ContentStickerBottomViewControlsBinding.bind checks the
      // included section's own children.
      View mIncluded = ViewBindings.findChildViewById(rootView, id);
      if (mIncluded == null) {
        break missingId;
      }
      ContentStickerBottomViewControlsBinding binding_mIncluded = ContentStickerBottomViewControlsBinding.bind(mIncluded);

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new FragmentFrameFilterBinding((ConstraintLayout) rootView, childCategoryRecycler,
          filterRecycler, binding_mIncluded);
    }
    // Turns the id into its full resource name, such as package:id/filter_recycler, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
