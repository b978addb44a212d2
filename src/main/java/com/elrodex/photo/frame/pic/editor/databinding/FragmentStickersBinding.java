/*
 * Binds the stickers fragment layout: a category RecyclerView, an included bottom-controls bar, a
 * RecyclerView for sticker items and a sticker pack container. Only bind is offered, so callers
 * inflate the layout themselves and pass the root in. bind checks CategoryRecycler, m_included,
 * sticker_child_recycler and sticker_pack_layout in that order and wraps the include through
 * ContentStickerBottomViewControlsBinding.bind. The first missing ID becomes a
 * NullPointerException message.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;

public final class FragmentStickersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView CategoryRecycler;

  /**
   * Nested binding for the included controls; its root must be a ConstraintLayout, because that
   * bind casts it.
   */
  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  @NonNull
  public final RecyclerView stickerChildRecycler;

  @NonNull
  public final ConstraintLayout stickerPackLayout;

  /**
   * CategoryRecycler and stickerChildRecycler share a type and sit on either side of mIncluded, so
   * swapping them still compiles but assigns the wrong lists.
   */
  public FragmentStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView CategoryRecycler,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded,
      @NonNull RecyclerView stickerChildRecycler,
      @NonNull ConstraintLayout stickerPackLayout) {
    this.rootView = rootView;
    this.CategoryRecycler = CategoryRecycler;
    this.mIncluded = mIncluded;
    this.stickerChildRecycler = stickerChildRecycler;
    this.stickerPackLayout = stickerPackLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.CategoryRecycler;
      RecyclerView CategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (CategoryRecycler == null) {
        break missingId;
      }

      id = R.id.m_included;
      View mIncluded = ViewBindings.findChildViewById(rootView, id);
      if (mIncluded == null) {
        break missingId;
      }
      // The include is bound before sticker_child_recycler and sticker_pack_layout are checked, so
      // a failure inside it surfaces first from ContentStickerBottomViewControlsBinding.bind.
      ContentStickerBottomViewControlsBinding binding_mIncluded = ContentStickerBottomViewControlsBinding.bind(mIncluded);

      id = R.id.sticker_child_recycler;
      RecyclerView stickerChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickerChildRecycler == null) {
        break missingId;
      }

      id = R.id.sticker_pack_layout;
      ConstraintLayout stickerPackLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new FragmentStickersBinding((ConstraintLayout) rootView, CategoryRecycler,
          binding_mIncluded, stickerChildRecycler, stickerPackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
