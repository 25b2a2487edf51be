/*
 * Binds the header layout's brand and title views to typed fields. inflate attaches the layout's
 * views into a required parent and binds that parent as the root, and bind throws if either child
 * cannot be found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class HeaderItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CategoryItemView headerItemBrand;

  @NonNull
  public final DmTextView headerItemTitle;

  /**
   * Private, so instances come only from bind, which guarantees both views were found first.
   */
  private HeaderItemViewBinding(@NonNull View rootView, @NonNull CategoryItemView headerItemBrand,
      @NonNull DmTextView headerItemTitle) {
    this.rootView = rootView;
    this.headerItemBrand = headerItemBrand;
    this.headerItemTitle = headerItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since the parent is both where the views go and the
    // root that bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches that same parent for them.
    inflater.inflate(R.layout.header_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run brand then title; the first null breaks out with id still set to that view's ID,
    // so the exception names the first missing view.
    missingId: {
      id = R.ViewIds.header_item_brand;
      // A view found under this ID but of another type makes the cast throw ClassCastException
      // instead of the missing-ID error.
      CategoryItemView headerItemBrand = (CategoryItemView) ViewBindings.findChildViewById(rootView, id);
      if (headerItemBrand == null) {
        break missingId;
      }

      id = R.ViewIds.header_item_title;
      DmTextView headerItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerItemTitle == null) {
        break missingId;
      }

      return new HeaderItemViewBinding(rootView, headerItemBrand, headerItemTitle);
    }
    // The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
