/*
 * Gives typed access to the icon and title views of the document_item_view layout. inflate adds
 * the layout to a parent and binds that parent, and bind checks the icon, then the title, throwing
 * a NullPointerException naming the first missing id.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DocumentItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView documentItemViewIcon;

  @NonNull
  public final DmTextView documentItemViewTitle;

  private DocumentItemViewBinding(@NonNull View rootView, @NonNull ImageView documentItemViewIcon,
      @NonNull DmTextView documentItemViewTitle) {
    this.rootView = rootView;
    this.documentItemViewIcon = documentItemViewIcon;
    this.documentItemViewTitle = documentItemViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If both views are missing, the exception names document_item_view_icon, since the icon is
   * checked first and the title lookup is skipped.
   */
  @NonNull
  public static DocumentItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.document_item_view_icon;
      ImageView documentItemViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentItemViewIcon == null) {
        break missingId;
      }

      id = R.id.document_item_view_title;
      DmTextView documentItemViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentItemViewTitle == null) {
        break missingId;
      }

      return new DocumentItemViewBinding(rootView, documentItemViewIcon, documentItemViewTitle);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocumentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the views are attached to parent, which then becomes the binding's
    // root, so getRoot returns the caller's ViewGroup.
    inflater.inflate(R.layout.document_item_view, parent);
    return DocumentItemViewBinding.bind(parent);
  }
}
