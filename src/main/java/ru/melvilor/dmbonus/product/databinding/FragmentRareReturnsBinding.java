/*
 * Looks up the accept button and the close icon below a LinearLayout root and holds them, with the
 * root, as typed fields. bind is the only way to create the binding, and it throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * The rare returns sheet (fragment_rare_returns): its close icon and accept button.
 */
public final class FragmentRareReturnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonItemView buttonAccept;

  @NonNull
  public final ImageView imageClose;

  private FragmentRareReturnsBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView buttonAccept,
      @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The accept button is searched first. The root is cast to LinearLayout only after both views
   * are found, so a root of another ViewGroup type fails there with a ClassCastException. A root
   * that is not a ViewGroup fails earlier, on the missing button.
   */
  @NonNull
  public static FragmentRareReturnsBinding bind(@NonNull View rootView) {
    int id = R.id.button_accept;
    ButtonItemView buttonAccept = ViewBindings.findChildViewById(rootView, id);
    if (buttonAccept != null) {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose != null) {
        return new FragmentRareReturnsBinding((LinearLayout) rootView, buttonAccept, imageClose);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
