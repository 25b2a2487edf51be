/*
 * Binds the one text view of the bullet description item layout to a typed field, so callers reach
 * it without looking it up themselves. inflate adds the layout's views straight into the given
 * parent and then calls bind on that parent, so the parent becomes the root. bind finds the child
 * by its ID and throws a NullPointerException that names the resource when the child is absent.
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

public final class ServicesProviderBulletDescriptionItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView servicesProviderBulletDescriptionItemViewText;

  private ServicesProviderBulletDescriptionItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView servicesProviderBulletDescriptionItemViewText) {
    this.rootView = rootView;
    this.servicesProviderBulletDescriptionItemViewText = servicesProviderBulletDescriptionItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesProviderBulletDescriptionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to one shared error path; only a successful lookup
    // reaches the return inside it.
    missingId: {
      id = ru.melvilor.dmbonus.ui.R.id.services_provider_bullet_description_item_view_text;
      DmTextView servicesProviderBulletDescriptionItemViewText = ViewBindings.findChildViewById(rootView, id);
      if (servicesProviderBulletDescriptionItemViewText == null) {
        break missingId;
      }

      return new ServicesProviderBulletDescriptionItemViewBinding((View) rootView,
          servicesProviderBulletDescriptionItemViewText);
    }
    // id still holds the ID whose lookup failed, so the message names the exact resource that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServicesProviderBulletDescriptionItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is passed with no attach flag, so the inflated views go into parent, and parent,
    // not a new view, serves as the binding's root.
    inflater.inflate(R.layout.services_provider_bullet_description_item_view, parent);
    return ServicesProviderBulletDescriptionItemViewBinding.bind(parent);
  }
}
