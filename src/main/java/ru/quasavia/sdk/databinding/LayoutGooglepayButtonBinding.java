/*
 * Binding for a layout whose root is a RelativeLayout and whose children are not referenced, so
 * bind only validates and casts the root.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quasavia.sdk.R;

public final class LayoutGooglepayButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutGooglepayButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind receives the inflated root; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGooglepayButtonBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding with a null root would be
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new LayoutGooglepayButtonBinding((RelativeLayout) rootView);
  }
}
