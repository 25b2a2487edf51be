/*
 * Wraps a ConstraintLayout that contains an action ButtonItemView and a close ImageView. Unlike
 * the other bindings in this package, it can locate its children itself: bind looks both up by
 * resource ID under a given root and builds the binding, or fails by naming the first view it
 * cannot find.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class AuthImageButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonItemView authErrorActionView;

  @NonNull
  public final ImageView authErrorCloseView;

  public AuthImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView authErrorActionView,
      @NonNull ImageView authErrorCloseView) {
    this.rootView = rootView;
    this.authErrorActionView = authErrorActionView;
    this.authErrorCloseView = authErrorCloseView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthImageButtonBinding bind(@NonNull View rootView) {
    // id is reused so that after a failed lookup it still holds the ID of the missing view; for
    // example, if the action view is found but the close view is not, the message names
    // auth_error_close_view.
    int id = R.id.auth_error_action_view;
    ButtonItemView authErrorActionView = ViewBindings.findChildViewById(rootView, id);
    if (authErrorActionView != null) {
      id = R.id.auth_error_close_view;
      ImageView authErrorCloseView = ViewBindings.findChildViewById(rootView, id);
      if (authErrorCloseView != null) {
        // The root is cast without a check, so a root that is not a ConstraintLayout fails with
        // ClassCastException.
        return new AuthImageButtonBinding((ConstraintLayout) rootView, authErrorActionView, authErrorCloseView);
      }
    }
    // Reached only when one of the lookups returned null; the numeric ID is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
