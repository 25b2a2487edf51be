/*
 * Gives typed access to the one DmTextView of a "more" item layout. inflate places the layout's
 * contents directly into the caller's parent and binds that parent, so getRoot returns the parent
 * passed in.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class MoreItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView moreItemMore;

  private MoreItemViewBinding(@NonNull View rootView, @NonNull DmTextView moreItemMore) {
    this.rootView = rootView;
    this.moreItemMore = moreItemMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreItemViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Only one lookup happens, so a failure always reports more_item_more.
    missingId: {
      id = R.id.more_item_more;
      // The view is searched among rootView's children, so binding the DmTextView itself as
      // rootView would not find it.
      DmTextView moreItemMore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreItemMore == null) {
        break missingId;
      }

      return new MoreItemViewBinding(rootView, moreItemMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated contents to parent; parent then acts as the root that bind searches.
    inflater.inflate(R.layout.more_item_view, parent);
    return bind(parent);
  }
}
