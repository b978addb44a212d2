package com.example.mobileads.databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of medium_native_layout (root CardView) that its callers read: the ad slot and its shimmer.
 */
public final class MediumNativeLayoutBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  public MediumNativeLayoutBinding(@NonNull FrameLayout adContainer,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.adContainer = adContainer;
    this.shimmerViewContainer = shimmerViewContainer;
  }
}
