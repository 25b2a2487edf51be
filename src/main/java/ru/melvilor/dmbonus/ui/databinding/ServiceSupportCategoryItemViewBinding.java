/*
 * Binds the icon, text, arrow and divider views of the service_support_category_item_view layout
 * to typed fields. inflate() inflates the layout straight into the given parent and then runs
 * bind() on that parent, so the parent becomes the root that getRoot() returns. bind() finds the
 * four children by id in a fixed order and builds the binding only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ServiceSupportCategoryItemViewBinding implements ViewBinding {
  /**
   * The view given to bind(); after inflate() this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView serviceSupportCategoryItemViewIcon;

  @NonNull
  public final DmTextView serviceSupportCategoryItemViewText;

  @NonNull
  public final AppCompatImageView serviceSupportItemViewArrow;

  @NonNull
  public final View serviceSupportItemViewDivider;

  private ServiceSupportCategoryItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView serviceSupportCategoryItemViewIcon,
      @NonNull DmTextView serviceSupportCategoryItemViewText,
      @NonNull AppCompatImageView serviceSupportItemViewArrow,
      @NonNull View serviceSupportItemViewDivider) {
    this.rootView = rootView;
    this.serviceSupportCategoryItemViewIcon = serviceSupportCategoryItemViewIcon;
    this.serviceSupportCategoryItemViewText = serviceSupportCategoryItemViewText;
    this.serviceSupportItemViewArrow = serviceSupportItemViewArrow;
    this.serviceSupportItemViewDivider = serviceSupportItemViewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSupportCategoryItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.service_support_category_item_view_icon;
      // If a view with this id exists but is not an AppCompatImageView, the cast throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView serviceSupportCategoryItemViewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportCategoryItemViewIcon == null) {
        break missingId;
      }

      id = R.ViewIds.service_support_category_item_view_text;
      DmTextView serviceSupportCategoryItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportCategoryItemViewText == null) {
        break missingId;
      }

      id = R.ViewIds.service_support_item_view_arrow;
      AppCompatImageView serviceSupportItemViewArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportItemViewArrow == null) {
        break missingId;
      }

      id = R.ViewIds.service_support_item_view_divider;
      View serviceSupportItemViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportItemViewDivider == null) {
        break missingId;
      }

      return new ServiceSupportCategoryItemViewBinding(rootView, serviceSupportCategoryItemViewIcon,
          serviceSupportCategoryItemViewText, serviceSupportItemViewArrow,
          serviceSupportItemViewDivider);
    }
    // Example: with only the arrow absent, id still holds service_support_item_view_arrow, and the
    // message ends with its full resource name in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServiceSupportCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, even though the parameter
    // is marked @NonNull.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.service_support_category_item_view, parent);
    return bind(parent);
  }
}
