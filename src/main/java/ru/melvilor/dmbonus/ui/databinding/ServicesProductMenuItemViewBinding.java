/*
 * Binds a services product menu item with a single text view. inflate attaches the layout content
 * to a caller's parent, and bind finds that text view below the parent and keeps the parent as
 * root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class ServicesProductMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView servicesProductMenuItemViewText;

  private ServicesProductMenuItemViewBinding(@NonNull View rootView,
      @NonNull TextView servicesProductMenuItemViewText) {
    this.rootView = rootView;
    this.servicesProductMenuItemViewText = servicesProductMenuItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesProductMenuItemViewBinding bind(@NonNull View rootView) {
    // One lookup, checked directly: a missing view raises NullPointerException with its resource
    // name, so the field is never null.
    TextView servicesProductMenuItemViewText = ViewBindings.findChildViewById(rootView, R.id.services_product_menu_item_view_text);
    if (servicesProductMenuItemViewText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.services_product_menu_item_view_text)));
    }
    return new ServicesProductMenuItemViewBinding(rootView, servicesProductMenuItemViewText);
  }

  @NonNull
  public static ServicesProductMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, as NonNull alone does not reject null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the content there and returns parent. bind(parent) then sees
    // the new text view, and getRoot returns the container.
    inflater.inflate(R.layout.services_product_menu_item_view, parent);
    return bind(parent);
  }
}
