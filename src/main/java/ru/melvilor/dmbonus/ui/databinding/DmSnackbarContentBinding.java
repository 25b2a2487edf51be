/*
 * Binds the message and action text views and the left and right icons of the dm_snackbar_content
 * layout. bind looks each one up under the given root and throws a NullPointerException naming the
 * first id it cannot find, so a usable instance always has all four views. inflate adds the
 * layout's views to a required parent and binds that parent, which then serves as the root.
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

public final class DmSnackbarContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView dmSnackbarContentAction;

  @NonNull
  public final ImageView dmSnackbarContentIconLeft;

  @NonNull
  public final ImageView dmSnackbarContentIconRight;

  @NonNull
  public final DmTextView dmSnackbarContentMessage;

  private DmSnackbarContentBinding(@NonNull View rootView,
      @NonNull DmTextView dmSnackbarContentAction, @NonNull ImageView dmSnackbarContentIconLeft,
      @NonNull ImageView dmSnackbarContentIconRight, @NonNull DmTextView dmSnackbarContentMessage) {
    this.rootView = rootView;
    this.dmSnackbarContentAction = dmSnackbarContentAction;
    this.dmSnackbarContentIconLeft = dmSnackbarContentIconLeft;
    this.dmSnackbarContentIconRight = dmSnackbarContentIconRight;
    this.dmSnackbarContentMessage = dmSnackbarContentMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DmSnackbarContentBinding bind(@NonNull View rootView) {
    // Survives the labelled block so the lookup that failed can be named after a break.
    int id;
    missingId: {
      id = R.id.dm_snackbar_content_action;
      DmTextView dmSnackbarContentAction = ViewBindings.findChildViewById(rootView, id);
      if (dmSnackbarContentAction == null) {
        break missingId;
      }

      // The two icons share the ImageView type and differ only by id, so swapping their ids in the
      // layout would swap the fields silently rather than fail here.
      id = R.id.dm_snackbar_content_icon_left;
      ImageView dmSnackbarContentIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (dmSnackbarContentIconLeft == null) {
        break missingId;
      }

      id = R.id.dm_snackbar_content_icon_right;
      ImageView dmSnackbarContentIconRight = ViewBindings.findChildViewById(rootView, id);
      if (dmSnackbarContentIconRight == null) {
        break missingId;
      }

      id = R.id.dm_snackbar_content_message;
      DmTextView dmSnackbarContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (dmSnackbarContentMessage == null) {
        break missingId;
      }

      return new DmSnackbarContentBinding(rootView, dmSnackbarContentAction,
          dmSnackbarContentIconLeft, dmSnackbarContentIconRight, dmSnackbarContentMessage);
    }
    // Example: if only dm_snackbar_content_icon_right is absent, the action and left icon are
    // found first, this id is kept, and it appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DmSnackbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here means the snackbar content views become direct children of parent, so parent
    // is what bind searches and stores.
    inflater.inflate(R.layout.dm_snackbar_content, parent);
    return DmSnackbarContentBinding.bind(parent);
  }
}
