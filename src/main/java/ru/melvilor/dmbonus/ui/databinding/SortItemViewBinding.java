/*
 * Binds the sort_item_view layout, whose root is a DmTextView, so the root and checkableItemTitle
 * are the same object. inflate() creates the view detached, adds it to parent only on request, and
 * bind() just casts the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SortItemViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  @NonNull
  public final DmTextView checkableItemTitle;

  private SortItemViewBinding(@NonNull DmTextView rootView,
      @NonNull DmTextView checkableItemTitle) {
    this.rootView = rootView;
    this.checkableItemTitle = checkableItemTitle;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; with attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.sort_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortItemViewBinding bind(@NonNull View rootView) {
    // The explicit null check gives the message "rootView" before the cast runs; a root that is
    // not a DmTextView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DmTextView view = (DmTextView) rootView;
    return new SortItemViewBinding(view, view);
  }
}
