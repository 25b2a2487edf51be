/*
 * Binds the new store confirmation sheet's LinearLayout root to its header and its button
 * container. bind looks up the header first, then the buttons, and throws NullPointerException
 * naming the first one that is missing. Only when both exist does it call the private constructor,
 * so a binding never holds a null view.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_new_store_confirmation_bottom_sheet: the header and the two buttons of the new store confirmation sheet.
 */
public final class FragmentNewStoreConfirmationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderForDialogItemView headerView;
  @NonNull
  public final MainButtonContainerView buttonContainer;

  private FragmentNewStoreConfirmationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView headerView, @NonNull MainButtonContainerView buttonContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStoreConfirmationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids here: headerView is found by
      // new_store_confirmation_header, and buttonContainer by new_store_confirmation_buttons.
      id = R.id.new_store_confirmation_header;
      HeaderForDialogItemView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.new_store_confirmation_buttons;
      MainButtonContainerView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      return new FragmentNewStoreConfirmationBottomSheetBinding((LinearLayout) rootView, headerView, buttonContainer);
    }
    // id still holds the id of the failed lookup; for example, it holds the buttons' id when the
    // header was found and the buttons were not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
