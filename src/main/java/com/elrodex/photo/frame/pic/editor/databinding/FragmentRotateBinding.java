/*
 * Binds the rotate fragment layout, which has left and right rotate controls, each with an icon, a
 * divider view and an included bottom-controls bar. The three-argument inflate inflates against
 * the given parent and passes the root to bind. bind finds the views in alphabetical order of ID,
 * wrapping the include as soon as m_included is found. It constructs the object only when every
 * view exists and otherwise throws a NullPointerException naming the first missing ID.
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

public final class FragmentRotateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * Nested binding for the included controls; its root must be a ConstraintLayout, because that
   * bind casts it.
   */
  @NonNull
  public final ContentStickerBottomViewControlsBinding mIncluded;

  @NonNull
  public final ImageView rotateImg;

  @NonNull
  public final ImageView rotateImgRight;

  @NonNull
  public final ConstraintLayout rotateLeft;

  @NonNull
  public final ConstraintLayout rotateRight;

  /**
   * The parameter order differs from the field order: line and the two icons come before rootView,
   * and the included binding comes last. bind passes them in exactly this order. rotateImg and
   * rotateImgRight share a type, as do the three ConstraintLayouts, so a swapped argument still
   * compiles but assigns the wrong view.
   */
  public FragmentRotateBinding(@NonNull View line, @NonNull ImageView rotateImg,
      @NonNull ImageView rotateImgRight, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rotateLeft, @NonNull ConstraintLayout rotateRight,
      @NonNull ContentStickerBottomViewControlsBinding mIncluded) {
    this.rootView = rootView;
    this.line = line;
    this.mIncluded = mIncluded;
    this.rotateImg = rotateImg;
    this.rotateImgRight = rotateImgRight;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by addView after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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
      // The include is bound before rotate_img, rotate_img_right, rotate_left and rotate_right are
      // checked, so a failure inside it is raised by ContentStickerBottomViewControlsBinding.bind
      // even when those views are also missing.
      ContentStickerBottomViewControlsBinding binding_mIncluded = ContentStickerBottomViewControlsBinding.bind(mIncluded);

      id = R.id.rotate_img;
      ImageView rotateImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateImg == null) {
        break missingId;
      }

      id = R.id.rotate_img_right;
      ImageView rotateImgRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateImgRight == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      ConstraintLayout rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      ConstraintLayout rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order; see the constructor above.
      return new FragmentRotateBinding(line, rotateImg, rotateImgRight, (ConstraintLayout) rootView,
          rotateLeft, rotateRight, binding_mIncluded);
    }
    // id still holds the ID whose lookup returned null, so the resolved name identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
