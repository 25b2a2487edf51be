/*
 * View binding for the deep_discount_ended_bottom_sheet layout. It inflates the layout, resolves
 * its button, text field and text view by ID, and exposes them as final fields next to the
 * ConstraintLayout root. Both inflate() overloads end in bind(), which checks the three children
 * in order and throws on the first missing one. A binding is therefore only returned when all
 * three views are present.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class DeepDiscountEndedBottomSheetBinding implements ViewBinding {
  /**
   * Held so getRoot() can return the root typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BigButtItemView deepDiscountEndedBottomSheetButton;

  @NonNull
  public final TextFieldItemView deepDiscountEndedBottomSheetEmail;

  @NonNull
  public final DmTextView deepDiscountEndedBottomSheetText;

  private DeepDiscountEndedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigButtItemView deepDiscountEndedBottomSheetButton,
      @NonNull TextFieldItemView deepDiscountEndedBottomSheetEmail,
      @NonNull DmTextView deepDiscountEndedBottomSheetText) {
    this.rootView = rootView;
    this.deepDiscountEndedBottomSheetButton = deepDiscountEndedBottomSheetButton;
    this.deepDiscountEndedBottomSheetEmail = deepDiscountEndedBottomSheetEmail;
    this.deepDiscountEndedBottomSheetText = deepDiscountEndedBottomSheetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepDiscountEndedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepDiscountEndedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned view is its root;
    // addView runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.deep_discount_ended_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepDiscountEndedBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break carries id with it. For example, a missing email field leaves
    // id at deep_discount_ended_bottom_sheet_email, and the text lookup is skipped.
    missingId: {
      id = R.id.deep_discount_ended_bottom_sheet_button;
      BigButtItemView deepDiscountEndedBottomSheetButton = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountEndedBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.deep_discount_ended_bottom_sheet_email;
      TextFieldItemView deepDiscountEndedBottomSheetEmail = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountEndedBottomSheetEmail == null) {
        break missingId;
      }

      id = R.id.deep_discount_ended_bottom_sheet_text;
      DmTextView deepDiscountEndedBottomSheetText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountEndedBottomSheetText == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout; otherwise the cast throws.
      return new DeepDiscountEndedBottomSheetBinding((ConstraintLayout) rootView,
          deepDiscountEndedBottomSheetButton, deepDiscountEndedBottomSheetEmail,
          deepDiscountEndedBottomSheetText);
    }
    // Turns the saved numeric ID into its resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
