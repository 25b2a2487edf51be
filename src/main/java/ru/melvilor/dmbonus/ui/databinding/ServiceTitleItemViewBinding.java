/*
 * Binds a service title item holding three text views: a support button, an order button and a
 * title. inflate attaches the layout to a caller's parent, then bind resolves the three views
 * under that parent in that order. The binding is built only when all three exist; otherwise bind
 * throws, naming the first missing ID.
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

public final class ServiceTitleItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView serviceTitleItemViewSupportButton;

  @NonNull
  public final DmTextView serviceTitleViewOrderButton;

  @NonNull
  public final DmTextView serviceTitleViewTitle;

  private ServiceTitleItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView serviceTitleItemViewSupportButton,
      @NonNull DmTextView serviceTitleViewOrderButton, @NonNull DmTextView serviceTitleViewTitle) {
    this.rootView = rootView;
    this.serviceTitleItemViewSupportButton = serviceTitleItemViewSupportButton;
    this.serviceTitleViewOrderButton = serviceTitleViewOrderButton;
    this.serviceTitleViewTitle = serviceTitleViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceTitleItemViewBinding bind(@NonNull View rootView) {
    // Assigned before each search so the throw after the block can report which view was not
    // found.
    int id;
    missingId: {
      id = R.id.service_title_item_view_support_button;
      // The support button comes first; if it is absent, the order button and title are never
      // searched.
      DmTextView serviceTitleItemViewSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleItemViewSupportButton == null) {
        break missingId;
      }

      id = R.id.service_title_view_order_button;
      DmTextView serviceTitleViewOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleViewOrderButton == null) {
        break missingId;
      }

      // Example: both buttons are found but the title is missing, so id is
      // R.id.service_title_view_title at the throw.
      id = R.id.service_title_view_title;
      DmTextView serviceTitleViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleViewTitle == null) {
        break missingId;
      }

      // All three lookups succeeded, so every public field is non-null.
      return new ServiceTitleItemViewBinding(rootView, serviceTitleItemViewSupportButton,
          serviceTitleViewOrderButton, serviceTitleViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ServiceTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime since NonNull does not block a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached into parent and parent is returned, which is why bind uses parent as
    // the root.
    inflater.inflate(R.layout.service_title_item_view, parent);
    return bind(parent);
  }
}
