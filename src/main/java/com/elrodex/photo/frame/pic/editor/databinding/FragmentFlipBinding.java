/*
 * Binds the flip fragment layout, which has horizontal and vertical flip controls, each with an
 * icon, a divider view and an included bottom-controls bar. The three-argument inflate inflates
 * against the given parent and passes the root to bind. bind finds the views in alphabetical order
 * of ID, wraps the include through ContentStickerBottomViewControlsBinding.bind, and constructs
 * the object only when all of them exist. The first missing ID becomes a NullPointerException
 * message.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;

public final class FragmentFlipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flipHorizontal;

  @NonNull
  public final ImageView flipImgH;

  @NonNull
  public final ImageView flipImgV;

  @NonNull
  public final ConstraintLayout flipVertical;

  @NonNull
  public final View line;

  /**
   * Nested binding for the included controls; its root must be a ConstraintLayout, because that
   * bind casts it.
   */
  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  /**
   * The parameter order differs from the field order: line and the two icons come before rootView.
   * bind passes line, flipImgH, flipImgV, the root, flipHorizontal, flipVertical and the included
   * controls. Since flipImgH and flipImgV share a type, as do the three ConstraintLayouts, a
   * swapped argument still compiles but assigns the wrong view.
   */
  public FragmentFlipBinding(@NonNull View line, @NonNull ImageView flipImgH,
      @NonNull ImageView flipImgV, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flipHorizontal, @NonNull ConstraintLayout flipVertical,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.flipHorizontal = flipHorizontal;
    this.flipImgH = flipImgH;
    this.flipImgV = flipImgV;
    this.flipVertical = flipVertical;
    this.line = line;
    this.mIncluded = mIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from flip_horizontal to m_included; a break leaves id at the failing ID, so with
    // several views missing the first in that order is reported.
    missingId: {
      id = R.id.flip_horizontal;
      ConstraintLayout flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = R.id.flip_img_h;
      ImageView flipImgH = ViewBindings.findChildViewById(rootView, id);
      if (flipImgH == null) {
        break missingId;
      }

      id = R.id.flip_img_v;
      ImageView flipImgV = ViewBindings.findChildViewById(rootView, id);
      if (flipImgV == null) {
        break missingId;
      }

      id = R.id.flip_vertical;
      ConstraintLayout flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.m_included;
      View mIncluded = ViewBindings.findChildViewById(rootView, id);
      if (mIncluded == null) {
        break missingId;
      }
      // The include is bound last, so a failure inside it surfaces from
      // ContentStickerBottomViewControlsBinding.bind only after all five direct children have been
      // found.
      ContentStickerBottomViewControlsBinding binding_mIncluded = ContentStickerBottomViewControlsBinding.bind(mIncluded);

      // Arguments follow the constructor's own order, not the field order; see the constructor
      // above.
      return new FragmentFlipBinding(line, flipImgH, flipImgV, (ConstraintLayout) rootView,
          flipHorizontal, flipVertical, binding_mIncluded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
