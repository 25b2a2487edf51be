/*
 * Binds the all-discounts layout's button image, counter and three title text views to typed
 * fields. inflate requires a parent, inflates the layout into it, and uses that parent as the
 * root. bind checks the five children in a fixed order: button, counter, then titles one to three.
 * The first child not found stops the search and raises a NullPointerException naming its resource
 * ID.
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
import ru.melvilor.dmbonus.ui.counter.CounterView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

@SuppressWarnings("ALL")
public final class AllDiscountsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView allDiscountsButton;

  @NonNull
  public final CounterView allDiscountsCounter;

  /**
   * Title fields 1 to 3 map to IDs all_discounts_title_1 to all_discounts_title_3, with the field
   * number matching the ID suffix.
   */
  @NonNull
  public final DmTextView allDiscountsTitle1;

  @NonNull
  public final DmTextView allDiscountsTitle2;

  @NonNull
  public final DmTextView allDiscountsTitle3;

  private AllDiscountsViewBinding(@NonNull View rootView, @NonNull ImageView allDiscountsButton,
      @NonNull CounterView allDiscountsCounter, @NonNull DmTextView allDiscountsTitle1,
      @NonNull DmTextView allDiscountsTitle2, @NonNull DmTextView allDiscountsTitle3) {
    // Runs only after all five lookups have succeeded, so every stored field is non-null.
    this.rootView = rootView;
    this.allDiscountsButton = allDiscountsButton;
    this.allDiscountsCounter = allDiscountsCounter;
    this.allDiscountsTitle1 = allDiscountsTitle1;
    this.allDiscountsTitle2 = allDiscountsTitle2;
    this.allDiscountsTitle3 = allDiscountsTitle3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDiscountsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it, which is why bind is then called
    // on parent rather than on a returned view.
    inflater.inflate(R.layout.all_discounts_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AllDiscountsViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if all_discounts_counter is absent, the break happens while id still holds that
    // ID, so the titles are never searched and the message names the counter.
    missingId: {
      id = R.id.all_discounts_button;
      // Each cast relies on the layout declaring the matching view class; a mismatch throws
      // ClassCastException rather than the missing-view error.
      ImageView allDiscountsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allDiscountsButton == null) {
        break missingId;
      }

      id = R.id.all_discounts_counter;
      CounterView allDiscountsCounter = (CounterView) ViewBindings.findChildViewById(rootView, id);
      if (allDiscountsCounter == null) {
        break missingId;
      }

      id = R.id.all_discounts_title_1;
      DmTextView allDiscountsTitle1 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (allDiscountsTitle1 == null) {
        break missingId;
      }

      id = R.id.all_discounts_title_2;
      DmTextView allDiscountsTitle2 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (allDiscountsTitle2 == null) {
        break missingId;
      }

      id = R.id.all_discounts_title_3;
      DmTextView allDiscountsTitle3 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (allDiscountsTitle3 == null) {
        break missingId;
      }

      return new AllDiscountsViewBinding((View) rootView, allDiscountsButton, allDiscountsCounter,
          allDiscountsTitle1, allDiscountsTitle2, allDiscountsTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
