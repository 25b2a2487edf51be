/*
 * Binds a layout whose root is a single LinearLayout, exposed as breadcrumbsTop. No child lookup
 * happens. bind only checks for null, casts, and stores the same view as both the root and the
 * field.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class BreadcrumbsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout breadcrumbsTop;

  private BreadcrumbsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breadcrumbsTop) {
    this.rootView = rootView;
    this.breadcrumbsTop = breadcrumbsTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root rather than the parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.breadcrumbs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbsViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message "rootView", before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // breadcrumbsTop is the root itself, so both references are one view; any other root type
    // fails with ClassCastException.
    LinearLayout breadcrumbsTop = (LinearLayout) rootView;

    return new BreadcrumbsViewBinding((LinearLayout) rootView, breadcrumbsTop);
  }
}
