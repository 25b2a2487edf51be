/*
 * Binds the four child views of the cabinet_list_item_view layout: an action image and
 * description, label and title texts. inflate attaches the layout's views directly to the given
 * parent and passes that parent to bind. bind looks each child up by id in a fixed order and
 * builds the binding only when all four are found. The root returned by getRoot is therefore the
 * parent, not a new view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final DmTextView description;

  @NonNull
  public final DmTextView label;

  @NonNull
  public final DmTextView title;

  private CabinetListItemViewBinding(@NonNull View rootView, @NonNull ImageView action,
      @NonNull DmTextView description, @NonNull DmTextView label, @NonNull DmTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (action, description, label, title) decides which id is reported when
    // several are missing. A view of the wrong type fails its cast with ClassCastException rather
    // than taking this path.
    missingId: {
      id = R.ViewIds.action;
      ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      DmTextView description = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.label;
      DmTextView label = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.ViewIds.title;
      DmTextView title = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CabinetListItemViewBinding(rootView, action, description, label, title);
    }
    // getResourceName turns the numeric id into its full package, type and name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CabinetListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cabinet_list_item_view, parent);
    return bind(parent);
  }
}
