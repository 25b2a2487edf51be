/*
 * Turns the view_basket3_auth_notification layout into a holder of a description, an image and a
 * title under a ConstraintLayout root. inflate builds the tree and passes its root to bind, which
 * looks the three children up in description, image, title order. bind returns a binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first absent view's
 * resource.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewBasket3AuthNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView basket3AuthNotificationDescription;

  @NonNull
  public final ImageView basket3AuthNotificationImage;

  @NonNull
  public final DmTextView basket3AuthNotificationTitle;

  private ViewBasket3AuthNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView basket3AuthNotificationDescription,
      @NonNull ImageView basket3AuthNotificationImage,
      @NonNull DmTextView basket3AuthNotificationTitle) {
    this.rootView = rootView;
    this.basket3AuthNotificationDescription = basket3AuthNotificationDescription;
    this.basket3AuthNotificationImage = basket3AuthNotificationImage;
    this.basket3AuthNotificationTitle = basket3AuthNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root with no parent layout params; the caller decides where to add it.
   */
  @NonNull
  public static ViewBasket3AuthNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so the root takes parent's layout params, then
   * attaches with addView only if attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static ViewBasket3AuthNotificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_basket3_auth_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; it is cast only after the three lookups succeed.
   */
  @NonNull
  public static ViewBasket3AuthNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.basket3_auth_notification_description;
      DmTextView basket3AuthNotificationDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basket3AuthNotificationDescription == null) {
        break missingId;
      }

      id = R.ViewIds.basket3_auth_notification_image;
      ImageView basket3AuthNotificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basket3AuthNotificationImage == null) {
        break missingId;
      }

      id = R.ViewIds.basket3_auth_notification_title;
      DmTextView basket3AuthNotificationTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basket3AuthNotificationTitle == null) {
        break missingId;
      }

      return new ViewBasket3AuthNotificationBinding((ConstraintLayout) rootView,
          basket3AuthNotificationDescription, basket3AuthNotificationImage,
          basket3AuthNotificationTitle);
    }
    // For example, with the description and image found but basket3_auth_notification_title
    // absent, id holds the title's id. getResourceName then turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
