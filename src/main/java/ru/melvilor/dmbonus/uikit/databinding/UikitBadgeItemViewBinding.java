/*
 * Binds the badge layout's outline view and text view. Unlike the detached pattern, it inflates
 * the layout straight into a caller-supplied parent and binds that parent as the root. bind looks
 * up the outline, then the text, by id and throws naming the first one missing.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitBadgeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View uikitBadgeItemViewOutline;

  @NonNull
  public final DmTextView uikitBadgeItemViewText;

  private UikitBadgeItemViewBinding(@NonNull View rootView, @NonNull View uikitBadgeItemViewOutline,
      @NonNull DmTextView uikitBadgeItemViewText) {
    this.rootView = rootView;
    this.uikitBadgeItemViewOutline = uikitBadgeItemViewOutline;
    this.uikitBadgeItemViewText = uikitBadgeItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitBadgeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly to it. A null parent fails
    // here with the message parent rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent. That is why bind is
    // called on parent, and why getRoot later returns the caller's own container rather than a new
    // view.
    inflater.inflate(R.layout.uikit_badge_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitBadgeItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uikit_badge_item_view_outline;
      View uikitBadgeItemViewOutline = ViewBindings.findChildViewById(rootView, id);
      if (uikitBadgeItemViewOutline == null) {
        break missingId;
      }

      id = R.id.uikit_badge_item_view_text;
      DmTextView uikitBadgeItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitBadgeItemViewText == null) {
        break missingId;
      }

      return new UikitBadgeItemViewBinding(rootView, uikitBadgeItemViewOutline, uikitBadgeItemViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
