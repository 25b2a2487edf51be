/*
 * Binds the express root item, an icon and a text label inflated directly into a container the
 * caller supplies. inflate attaches the layout's views to parent and binds parent itself, so
 * getRoot returns that container. bind looks up the two children in a fixed order, icon first, and
 * throws with the ID of the first one that is missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ExpressRootItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView expressRootItemViewIcon;

  @NonNull
  public final DmTextView expressRootItemViewText1;

  /**
   * Private, so bind is the only way to build a binding, and both children always come from
   * successful lookups under rootView.
   */
  private ExpressRootItemViewBinding(@NonNull View rootView,
      @NonNull ImageView expressRootItemViewIcon, @NonNull DmTextView expressRootItemViewText1) {
    this.rootView = rootView;
    this.expressRootItemViewIcon = expressRootItemViewIcon;
    this.expressRootItemViewText1 = expressRootItemViewText1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressRootItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      // The order matters only for the error: if both views are missing, the message names
      // express_root_item_view_icon.
      id = R.id.express_root_item_view_icon;
      ImageView expressRootItemViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expressRootItemViewIcon == null) {
        break missingId;
      }

      id = R.id.express_root_item_view_text1;
      DmTextView expressRootItemViewText1 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressRootItemViewText1 == null) {
        break missingId;
      }

      return new ExpressRootItemViewBinding(rootView, expressRootItemViewIcon,
          expressRootItemViewText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpressRootItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the inflate call below needs a
    // container to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children land in parent, so bind(parent) searches the container rather than a new
    // detached root.
    inflater.inflate(R.layout.express_root_item_view, parent);
    return bind(parent);
  }
}
