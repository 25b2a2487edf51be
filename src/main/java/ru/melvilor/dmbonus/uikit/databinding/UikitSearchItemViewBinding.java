/*
 * Binds the search item layout to typed fields: bind finds four required children below a given
 * view (a caption and a value DmTextView, a StrikethroughTextItemView and an ImageView) and fails
 * on the first one that is missing. inflate puts the layout's content directly into a caller's
 * parent and then binds that parent, so the root this binding reports is the parent itself rather
 * than a view it created.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

public final class UikitSearchItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView uikitSearchCaptionView;

  @NonNull
  public final StrikethroughTextItemView uikitSearchDiscountView;

  @NonNull
  public final ImageView uikitSearchImageView;

  @NonNull
  public final DmTextView uikitSearchValueView;

  private UikitSearchItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView uikitSearchCaptionView,
      @NonNull StrikethroughTextItemView uikitSearchDiscountView,
      @NonNull ImageView uikitSearchImageView, @NonNull DmTextView uikitSearchValueView) {
    this.rootView = rootView;
    this.uikitSearchCaptionView = uikitSearchCaptionView;
    this.uikitSearchDiscountView = uikitSearchDiscountView;
    this.uikitSearchImageView = uikitSearchImageView;
    this.uikitSearchValueView = uikitSearchValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitSearchItemViewBinding bind(@NonNull View view) {
    // Set before each lookup, so after a break it still holds the id that was not found; e.g. with
    // the caption present and the discount view absent it ends as R.id.uikit_search_discount_view.
    int id;
    missingId: {
      id = R.id.uikit_search_caption_view;
      DmTextView uikitSearchCaptionView = ViewBindings.findChildViewById(view, id);
      if (uikitSearchCaptionView == null) {
        break missingId;
      }

      id = R.id.uikit_search_discount_view;
      StrikethroughTextItemView uikitSearchDiscountView = ViewBindings.findChildViewById(view, id);
      if (uikitSearchDiscountView == null) {
        break missingId;
      }

      id = R.id.uikit_search_image_view;
      ImageView uikitSearchImageView = ViewBindings.findChildViewById(view, id);
      if (uikitSearchImageView == null) {
        break missingId;
      }

      id = R.id.uikit_search_value_view;
      DmTextView uikitSearchValueView = ViewBindings.findChildViewById(view, id);
      if (uikitSearchValueView == null) {
        break missingId;
      }

      return new UikitSearchItemViewBinding(view, uikitSearchCaptionView, uikitSearchDiscountView,
          uikitSearchImageView, uikitSearchValueView);
    }
    // Reached only by a break; the id becomes its resource name so the message names the missing
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind runs on parent
    // and finds the children there.
    inflater.inflate(R.layout.uikit_search_item_view, parent);
    return bind(parent);
  }
}
