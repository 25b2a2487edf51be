/*
 * Wraps a layout whose only view is a DmTextView, which serves both as the root and as cityName,
 * so no child lookup is needed. inflate creates it detached and optionally adds it to parent
 * before binding.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DeliveryCityItemViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final DmTextView cityName;

  private DeliveryCityItemViewBinding(@NonNull DmTextView rootView, @NonNull DmTextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params. addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_city_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCityItemViewBinding bind(@NonNull View rootView) {
    // bind has no missing-id path. A null root fails here with the parameter name, and a root that
    // is not a DmTextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DmTextView cityName = (DmTextView) rootView;

    return new DeliveryCityItemViewBinding((DmTextView) rootView, cityName);
  }
}
