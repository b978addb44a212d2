/*
 * Binds the cropping fragment layout, which holds a RecyclerView and an included bottom-controls
 * bar. Only the three-argument inflate exists; it inflates against the given parent and passes the
 * root to bind. bind checks crop_recycler, then m_included, wraps the include through
 * ContentStickerBottomViewControlsBinding.bind and only then builds the object.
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

public final class FragmentCroppingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cropRecycler;

  /**
   * Nested binding for the included bottom controls; the include's root must be a
   * ConstraintLayout, because that bind casts it first.
   */
  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  public FragmentCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cropRecycler,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.cropRecycler = cropRecycler;
    this.mIncluded = mIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCroppingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // crop_recycler is checked before m_included, so with both absent the message names
    // crop_recycler.
    missingId: {
      id = R.id.crop_recycler;
      RecyclerView cropRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cropRecycler == null) {
        break missingId;
      }

      id = R.id.m_included;
      View mIncluded = ViewBindings.findChildViewById(rootView, id);
      if (mIncluded == null) {
        break missingId;
      }
      // Failures inside the include, such as a missing tick_btn, are reported by
      // ContentStickerBottomViewControlsBinding.bind under that child's resource name.
      ContentStickerBottomViewControlsBinding binding_mIncluded = ContentStickerBottomViewControlsBinding.bind(mIncluded);

      // The root is cast, not looked up; a root of another type throws ClassCastException here
      // after both lookups passed.
      return new FragmentCroppingBinding((ConstraintLayout) rootView, cropRecycler,
          binding_mIncluded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
