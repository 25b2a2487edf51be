/*
 * Gives the good_info_item_view layout typed references to its three child views, so callers use
 * fields instead of looking views up by id. inflate adds the layout's views into a given parent
 * and then binds that parent, while bind locates the views inside an existing view. Both end in a
 * NullPointerException naming the first absent id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

public final class GoodInfoItemViewBinding implements ViewBinding {
  /**
   * getRoot returns this view; after inflate it is the caller's parent, not a view newly created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView goodItemInfoFlavorVariant;

  @NonNull
  public final WidgetLabelsItemView goodItemInfoLabels;

  @NonNull
  public final DmTextView goodItemInfoSizes;

  private GoodInfoItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView goodItemInfoFlavorVariant, @NonNull WidgetLabelsItemView goodItemInfoLabels,
      @NonNull DmTextView goodItemInfoSizes) {
    this.rootView = rootView;
    this.goodItemInfoFlavorVariant = goodItemInfoFlavorVariant;
    this.goodItemInfoLabels = goodItemInfoLabels;
    this.goodItemInfoSizes = goodItemInfoSizes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null but is still checked, so a null parent fails here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null parent, this inflate overload attaches the layout's views to parent, which
    // is why bind then searches parent itself.
    inflater.inflate(R.layout.good_info_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodInfoItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Example: if the flavor view is found but the labels view is not, id still holds
    // R.id.good_item_info_labels at the break, so the message names it and the sizes view is never
    // looked up.
    missingId: {
      id = R.id.good_item_info_flavor_variant;
      DmTextView goodItemInfoFlavorVariant = ViewBindings.findChildViewById(rootView, id);
      if (goodItemInfoFlavorVariant == null) {
        break missingId;
      }

      id = R.id.good_item_info_labels;
      WidgetLabelsItemView goodItemInfoLabels = ViewBindings.findChildViewById(rootView, id);
      if (goodItemInfoLabels == null) {
        break missingId;
      }

      id = R.id.good_item_info_sizes;
      DmTextView goodItemInfoSizes = ViewBindings.findChildViewById(rootView, id);
      if (goodItemInfoSizes == null) {
        break missingId;
      }

      return new GoodInfoItemViewBinding(rootView, goodItemInfoFlavorVariant, goodItemInfoLabels,
          goodItemInfoSizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
