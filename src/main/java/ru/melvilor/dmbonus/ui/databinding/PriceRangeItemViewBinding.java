/*
 * Inflates a layout's views into a caller-supplied parent, then binds the parent as root. It
 * requires two AppCompatEditText children, etRangeFrom then etRangeTo, and reports the first one
 * that is absent by id in a NullPointerException.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class PriceRangeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etRangeFrom;

  @NonNull
  public final AppCompatEditText etRangeTo;

  private PriceRangeItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etRangeFrom, @NonNull AppCompatEditText etRangeTo) {
    this.rootView = rootView;
    this.etRangeFrom = etRangeFrom;
    this.etRangeTo = etRangeTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRangeItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.etRangeFrom;
      // A view with this id that is not an AppCompatEditText fails the cast with
      // ClassCastException instead of being reported as missing.
      AppCompatEditText etRangeFrom = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRangeFrom == null) {
        break missingId;
      }

      id = R.id.etRangeTo;
      AppCompatEditText etRangeTo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRangeTo == null) {
        break missingId;
      }

      return new PriceRangeItemViewBinding(rootView, etRangeFrom, etRangeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PriceRangeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is the run-time guard against a null parent; the annotation alone does
    // not enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.price_range_item_view, parent);
    // Binding parent works because the inflater attached the new views to it, so the binding's
    // root is the parent.
    return bind(parent);
  }
}
