/*
 * Gives typed access to the arrow image and text of the uikit_tooltip_item_view layout. inflate
 * attaches the layout to a caller's parent and then binds that parent, making it the binding's
 * root. bind looks up the arrow first and then the text, and builds the binding only if both
 * exist. Otherwise it throws, naming the first id missing in that order.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitTooltipItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView uikitTooltipItemViewArrow;

  @NonNull
  public final AppCompatTextView uikitTooltipItemViewText;

  private UikitTooltipItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView uikitTooltipItemViewArrow,
      @NonNull AppCompatTextView uikitTooltipItemViewText) {
    this.rootView = rootView;
    this.uikitTooltipItemViewArrow = uikitTooltipItemViewArrow;
    this.uikitTooltipItemViewText = uikitTooltipItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitTooltipItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail right away with the message "parent", since @NonNull is not checked
    // at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added under parent, which is why bind receives parent and not a
    // separate inflated view.
    inflater.inflate(R.layout.uikit_tooltip_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitTooltipItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.uikit_tooltip_item_view_arrow;
      // A child with this id that is not an AppCompatImageView fails the cast with
      // ClassCastException rather than reaching the missing-id exception.
      AppCompatImageView uikitTooltipItemViewArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitTooltipItemViewArrow == null) {
        break missingId;
      }

      // The arrow is checked first, so when both views are absent the message names the arrow's
      // id.
      id = R.id.uikit_tooltip_item_view_text;
      AppCompatTextView uikitTooltipItemViewText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitTooltipItemViewText == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new UikitTooltipItemViewBinding((View) rootView, uikitTooltipItemViewArrow,
          uikitTooltipItemViewText);
    }
    // Reports the full resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
