/*
 * Inflates the discard dialog layout and checks its views in a single method; there is no bind and
 * no inflate that takes a parent. It confirms that buttonView, native_container and title exist,
 * but keeps only the root, the cancel and discard buttons, and a MediumNativeLayoutBinding. That
 * binding is assembled directly from the included ad view's ad container and shimmer view. Missing
 * dialog views are reported through id after the block, while missing views inside the ad include
 * throw on the spot.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mobileads.databinding.MediumNativeLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.R;

public final class EditorDiscardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton discard;

  @NonNull
  public final MediumNativeLayoutBinding mediumNativeLayout;

  public EditorDiscardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton discard,
      @NonNull MediumNativeLayoutBinding mediumNativeLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.discard = discard;
    this.mediumNativeLayout = mediumNativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorDiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no layout params from a container.
    View rootView = inflater.inflate(R.layout.editor_discard_dialog, null, false);
    // Here id is assigned only on a failure path, just before each break, so it is set whenever
    // control leaves the block early.
    int id;
    missingId: {
      // buttonView must exist for binding to succeed, even though no field keeps it.
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, R.id.buttonView);
      if (buttonView == null) {
        id = R.id.buttonView;
        break missingId;
      }

      MaterialButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      MaterialButton discard = ViewBindings.findChildViewById(rootView, R.id.discard);
      if (discard == null) {
        id = R.id.discard;
        break missingId;
      }

      View medium_native_layout = ViewBindings.findChildViewById(rootView, R.id.medium_native_layout);
      if (medium_native_layout == null) {
        id = R.id.medium_native_layout;
        break missingId;
      }

      // Bind the included native ad layout; its missing views are reported against it
      FrameLayout adContainer = ViewBindings.findChildViewById(medium_native_layout, R.id.ad_container);
      if (adContainer == null) {
        // Thrown directly rather than through break, because id is assigned only on the
        // dialog-level failure paths and would be unset if this path broke out of the block.
        String missingNativeId = medium_native_layout.getResources().getResourceName(R.id.ad_container);
        throw new NullPointerException("Missing required view with ID: ".concat(missingNativeId));
      }

      // Searched inside the include, not the dialog root, so a shimmer_view_container elsewhere in
      // the dialog does not satisfy this check.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(medium_native_layout,
          R.id.shimmer_view_container);
      if (shimmerViewContainer == null) {
        String missingNativeId = medium_native_layout.getResources()
            .getResourceName(R.id.shimmer_view_container);
        throw new NullPointerException("Missing required view with ID: ".concat(missingNativeId));
      }

      // Requires the included root to be a CardView; a root of another type throws
      // ClassCastException before native_container and title are checked.
      CardView nativeCard = (CardView) medium_native_layout;
      // The two ad views found above are passed to MediumNativeLayoutBinding's constructor, not to
      // a bind method, so the checks above are the only checks on that include.
      MediumNativeLayoutBinding binding_medium_native_layout = new MediumNativeLayoutBinding(adContainer,
          shimmerViewContainer);

      // native_container and title are checked after the ad include, so when both the include's
      // children and these are missing, the include's error is the one raised.
      ConstraintLayout nativeContainer = ViewBindings.findChildViewById(rootView, R.id.native_container);
      if (nativeContainer == null) {
        id = R.id.native_container;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Views checked above but not passed here can be reached only through rootView.
      return new EditorDiscardDialogBinding((ConstraintLayout) rootView, cancel, discard,
          binding_medium_native_layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
