/*
 * Binds a layout whose root is itself a DmTextView. No child lookup happens, so bind cannot fail
 * with a missing-view error. The root is stored twice, as rootView and as catalogItemViewText.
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

public final class BreadcrumbsOneItemViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  @NonNull
  public final DmTextView catalogItemViewText;

  private BreadcrumbsOneItemViewBinding(@NonNull DmTextView rootView,
      @NonNull DmTextView catalogItemViewText) {
    this.rootView = rootView;
    this.catalogItemViewText = catalogItemViewText;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbsOneItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the text view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbsOneItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the DmTextView root itself rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.breadcrumbs_one_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbsOneItemViewBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message "rootView" instead of a
    // failure at the cast or later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root, not a child, so catalogItemViewText and getRoot return the same
    // object; a non-DmTextView root fails here with ClassCastException.
    DmTextView catalogItemViewText = (DmTextView) rootView;

    return new BreadcrumbsOneItemViewBinding((DmTextView) rootView, catalogItemViewText);
  }
}
