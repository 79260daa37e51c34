/*
 * Wraps the fragment_photo_capture layout, whose only bound view is its FrameLayout root. bind
 * does no child lookups: it checks for null and uses the root both as rootView and as
 * containerFragment, so the two fields always hold the same object.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * View Binding helper class for the fragment_photo_capture.xml layout file
 */
public final class FragmentPhotoCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  private FragmentPhotoCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFragment) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root the inflated FrameLayout rather than the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCaptureBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, since casting null succeeds, and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException rather than with the
    // missing-id error the other bindings use.
    FrameLayout containerFragment = (FrameLayout) rootView;

    return new FragmentPhotoCaptureBinding((FrameLayout) rootView, containerFragment);
  }
}
