/*
 * Wraps the select_location_city_suggestion_item_view layout, whose root is itself a DmTextView.
 * No id lookups are needed: bind casts the root once and stores it both as rootView and as
 * citySuggestionItemViewText. The inflate overloads only create that view and hand it to bind.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SelectLocationCitySuggestionItemViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  /**
   * Same object as rootView, since both fields point at the single text view.
   */
  @NonNull
  public final DmTextView citySuggestionItemViewText;

  private SelectLocationCitySuggestionItemViewBinding(@NonNull DmTextView rootView,
      @NonNull DmTextView citySuggestionItemViewText) {
    this.rootView = rootView;
    this.citySuggestionItemViewText = citySuggestionItemViewText;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationCitySuggestionItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationCitySuggestionItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_location_city_suggestion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationCitySuggestionItemViewBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name; without this check the cast below would let null
    // through, and the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a DmTextView.
    DmTextView citySuggestionItemViewText = (DmTextView) rootView;

    return new SelectLocationCitySuggestionItemViewBinding((DmTextView) rootView,
        citySuggestionItemViewText);
  }
}
