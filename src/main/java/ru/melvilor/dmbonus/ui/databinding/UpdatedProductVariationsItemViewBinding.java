/*
 * Turns the updated_product_variations_item_view layout into a holder of a DmTextView and a
 * Material ChipGroup under a LinearLayout root. inflate builds the tree and calls bind, which
 * looks up the text first and then the chip group. bind throws a NullPointerException naming the
 * first one missing. The fields are final, so a binding always points at the views found when it
 * was made.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UpdatedProductVariationsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DmTextView updatedProductVariationItemViewText;

  @NonNull
  public final ChipGroup updatedProductVariationsHolder;

  private UpdatedProductVariationsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DmTextView updatedProductVariationItemViewText,
      @NonNull ChipGroup updatedProductVariationsHolder) {
    this.rootView = rootView;
    this.updatedProductVariationItemViewText = updatedProductVariationItemViewText;
    this.updatedProductVariationsHolder = updatedProductVariationsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedProductVariationsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own; the root gets parent's layout params and is added with
   * addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static UpdatedProductVariationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updated_product_variations_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout only after both children are found, so a wrong root type
   * surfaces as ClassCastException, not as the missing-view error.
   */
  @NonNull
  public static UpdatedProductVariationsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.updated_product_variation_item_view_text;
      DmTextView updatedProductVariationItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (updatedProductVariationItemViewText == null) {
        break missingId;
      }

      id = R.ViewIds.updated_product_variations_holder;
      ChipGroup updatedProductVariationsHolder = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (updatedProductVariationsHolder == null) {
        break missingId;
      }

      return new UpdatedProductVariationsItemViewBinding((LinearLayout) rootView,
          updatedProductVariationItemViewText, updatedProductVariationsHolder);
    }
    // If the text view exists but the chip group does not, id holds
    // updated_product_variations_holder and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
