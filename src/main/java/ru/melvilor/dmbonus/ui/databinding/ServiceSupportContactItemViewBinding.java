/*
 * Binds the icon, text and divider views of the service_support_contact_item_view layout to typed
 * fields. inflate() inflates the layout into the given parent and then calls bind() on that
 * parent, so the parent is the root that getRoot() returns. bind() looks up the three children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find.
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

public final class ServiceSupportContactItemViewBinding implements ViewBinding {
  /**
   * Set to whatever view bind() received; the views found by id are searched for among its
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView serviceSupportContactItemViewIcon;

  @NonNull
  public final DmTextView serviceSupportContactItemViewText;

  @NonNull
  public final View serviceSupportContactItemViewTextDivider;

  private ServiceSupportContactItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView serviceSupportContactItemViewIcon,
      @NonNull DmTextView serviceSupportContactItemViewText,
      @NonNull View serviceSupportContactItemViewTextDivider) {
    this.rootView = rootView;
    this.serviceSupportContactItemViewIcon = serviceSupportContactItemViewIcon;
    this.serviceSupportContactItemViewText = serviceSupportContactItemViewText;
    this.serviceSupportContactItemViewTextDivider = serviceSupportContactItemViewTextDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSupportContactItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.service_support_contact_item_view_icon;
      AppCompatImageView serviceSupportContactItemViewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportContactItemViewIcon == null) {
        break missingId;
      }

      id = R.ViewIds.service_support_contact_item_view_text;
      DmTextView serviceSupportContactItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportContactItemViewText == null) {
        break missingId;
      }

      id = R.ViewIds.service_support_contact_item_view_text_divider;
      // Looked up as a plain View with no cast, so a view of any type with this id satisfies the
      // binding.
      View serviceSupportContactItemViewTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportContactItemViewTextDivider == null) {
        break missingId;
      }

      return new ServiceSupportContactItemViewBinding(rootView, serviceSupportContactItemViewIcon,
          serviceSupportContactItemViewText, serviceSupportContactItemViewTextDivider);
    }
    // Example: if the text view is missing, id still holds service_support_contact_item_view_text
    // here, because the divider lookup after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServiceSupportContactItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    // Passing parent as the root attaches the inflated children to it, so bind(parent) finds them
    // there; calling this twice on one parent adds a second set of children.
    inflater.inflate(R.layout.service_support_contact_item_view, parent);
    return bind(parent);
  }
}
