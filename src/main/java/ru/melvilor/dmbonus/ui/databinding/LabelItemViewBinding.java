/*
 * Binds a layout whose root is itself a DmTextView, so the one label field and the root are the
 * same object. Each inflate overload creates that view, optionally adds it to a parent, and binds
 * it.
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

public final class LabelItemViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  @NonNull
  public final DmTextView labelItemLabel;

  private LabelItemViewBinding(@NonNull DmTextView rootView, @NonNull DmTextView labelItemLabel) {
    this.rootView = rootView;
    this.labelItemLabel = labelItemLabel;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelItemViewBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so the only failures are a null rootView and a
    // ClassCastException when rootView is not a DmTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // labelItemLabel and getRoot() refer to the same instance, so setting text through either
    // changes the single view.
    DmTextView labelItemLabel = (DmTextView) rootView;

    return new LabelItemViewBinding((DmTextView) rootView, labelItemLabel);
  }
}
