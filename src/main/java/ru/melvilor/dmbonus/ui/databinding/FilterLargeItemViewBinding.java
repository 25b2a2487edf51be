/*
 * Wraps a larger filter item whose root is a LinearLayout holding arrow, star and unselect icons
 * plus title, count and selected-count texts. Both inflate overloads build a fresh root from the
 * layout and pass it to bind. bind looks up each child by ID and fails on the first one absent.
 * The root doubles as filterLargeItemTop, so getRoot and that field return the same view. Callers
 * choose whether the new root is added to a parent; otherwise it stays detached until they add it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterLargeItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterLargeItemArrow;

  @NonNull
  public final DmTextView filterLargeItemCount;

  @NonNull
  public final ImageView filterLargeItemStar;

  @NonNull
  public final DmTextView filterLargeItemTitle;

  @NonNull
  public final DmTextView filterLargeItemTitleSelectedCount;

  /**
   * Same object as rootView; bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout filterLargeItemTop;

  @NonNull
  public final ImageView filterLargeItemUnselect;

  private FilterLargeItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterLargeItemArrow, @NonNull DmTextView filterLargeItemCount,
      @NonNull ImageView filterLargeItemStar, @NonNull DmTextView filterLargeItemTitle,
      @NonNull DmTextView filterLargeItemTitleSelectedCount,
      @NonNull LinearLayout filterLargeItemTop, @NonNull ImageView filterLargeItemUnselect) {
    this.rootView = rootView;
    this.filterLargeItemArrow = filterLargeItemArrow;
    this.filterLargeItemCount = filterLargeItemCount;
    this.filterLargeItemStar = filterLargeItemStar;
    this.filterLargeItemTitle = filterLargeItemTitle;
    this.filterLargeItemTitleSelectedCount = filterLargeItemTitleSelectedCount;
    this.filterLargeItemTop = filterLargeItemTop;
    this.filterLargeItemUnselect = filterLargeItemUnselect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout attributes are
   * not resolved against any parent.
   */
  @NonNull
  public static FilterLargeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLargeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters, and the
    // returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.filter_large_item_view, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLargeItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    // Lookups stop at the first missing child, leaving its ID in id for the message below.
    missingId: {
      id = R.id.filter_large_item_arrow;
      ImageView filterLargeItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemArrow == null) {
        break missingId;
      }

      id = R.id.filter_large_item_count;
      DmTextView filterLargeItemCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemCount == null) {
        break missingId;
      }

      id = R.id.filter_large_item_star;
      ImageView filterLargeItemStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemStar == null) {
        break missingId;
      }

      id = R.id.filter_large_item_title;
      DmTextView filterLargeItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemTitle == null) {
        break missingId;
      }

      id = R.id.filter_large_item_title_selected_count;
      DmTextView filterLargeItemTitleSelectedCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemTitleSelectedCount == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here. This cast comes after five successful lookups, so a child missing
      // among those five is reported first.
      LinearLayout filterLargeItemTop = (LinearLayout) rootView;

      id = R.id.filter_large_item_unselect;
      ImageView filterLargeItemUnselect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterLargeItemUnselect == null) {
        break missingId;
      }

      // The same cast root is passed as both rootView and filterLargeItemTop.
      return new FilterLargeItemViewBinding((LinearLayout) rootView, filterLargeItemArrow,
          filterLargeItemCount, filterLargeItemStar, filterLargeItemTitle,
          filterLargeItemTitleSelectedCount, filterLargeItemTop, filterLargeItemUnselect);
    }
    // Converts the ID of the first missing child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
