/*
 * Wraps a layout whose views are added straight into a caller's container, and gives typed access
 * to four of its child views. inflate attaches the layout's contents to the given parent and then
 * passes that same parent to bind, so getRoot returns the caller's container, not a new view. bind
 * resolves each child by id and either returns a binding with every field set or throws, so no
 * field of a constructed instance is null.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterSecondFastItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clFastFilter;

  @NonNull
  public final ImageView expressIcon;

  @NonNull
  public final DmTextView tvFastFilterTitle;

  @NonNull
  public final DmTextView tvFiltersCount;

  private FilterSecondFastItemViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clFastFilter,
      @NonNull ImageView expressIcon, @NonNull DmTextView tvFastFilterTitle,
      @NonNull DmTextView tvFiltersCount) {
    this.rootView = rootView;
    this.clFastFilter = clFastFilter;
    this.expressIcon = expressIcon;
    this.tvFastFilterTitle = tvFastFilterTitle;
    this.tvFiltersCount = tvFiltersCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondFastItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. Because id is
    // reassigned before each search, the message names the first id that could not be found. For
    // example, if clFastFilter exists but expressIcon does not, the exception reports the
    // expressIcon resource name.
    missingId: {
      id = R.id.clFastFilter;
      ConstraintLayout clFastFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFastFilter == null) {
        break missingId;
      }

      id = R.id.expressIcon;
      ImageView expressIcon = ViewBindings.findChildViewById(rootView, id);
      if (expressIcon == null) {
        break missingId;
      }

      id = R.id.tvFastFilterTitle;
      DmTextView tvFastFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvFiltersCount;
      DmTextView tvFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersCount == null) {
        break missingId;
      }

      return new FilterSecondFastItemViewBinding(rootView, clFastFilter, expressIcon,
          tvFastFilterTitle, tvFiltersCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FilterSecondFastItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // "parent" as the message. Without a parent there is no container for the layout's views to be
    // added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind runs on
    // parent itself rather than on a returned root.
    inflater.inflate(R.layout.filter_second_fast_item_view, parent);
    return bind(parent);
  }
}
