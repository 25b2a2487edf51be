/*
 * Wraps a filter row layout that is inflated directly into a caller-supplied parent, and exposes
 * its count text, title text and unselect icon as typed fields. inflate adds the layout's views to
 * that parent, then hands the parent to bind, so the parent itself becomes the root. bind can also
 * be called on its own with any view that already holds those children. bind looks up each child
 * by ID and throws if any is absent, so a binding it returns always has all three fields set.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView filterItemCount;

  @NonNull
  public final DmTextView filterItemTitle;

  @NonNull
  public final ImageView filterItemUnselect;

  private FilterItemViewBinding(@NonNull View rootView, @NonNull DmTextView filterItemCount,
      @NonNull DmTextView filterItemTitle, @NonNull ImageView filterItemUnselect) {
    this.rootView = rootView;
    this.filterItemCount = filterItemCount;
    this.filterItemTitle = filterItemTitle;
    this.filterItemUnselect = filterItemUnselect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added straight into it and it then
    // serves as the binding's root; this class has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind receives parent
    // rather than the view this call returns.
    inflater.inflate(R.layout.filter_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    // Lookups run in field order and stop at the first missing view; id then still holds that
    // view's ID, and control leaves the block without reaching the constructor.
    missingId: {
      id = R.id.filter_item_count;
      DmTextView filterItemCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemCount == null) {
        break missingId;
      }

      id = R.id.filter_item_title;
      DmTextView filterItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      id = R.id.filter_item_unselect;
      ImageView filterItemUnselect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemUnselect == null) {
        break missingId;
      }

      return new FilterItemViewBinding(rootView, filterItemCount, filterItemTitle,
          filterItemUnselect);
    }
    // The numeric ID becomes its resource name so the message names the missing view, e.g.
    // "Missing required view with ID: <package>:id/filter_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
