/*
 * Collects the four child views of the labels layout, three ImageViews and one DmTextView, into
 * typed references. inflate attaches the layout to a given parent and binds that parent. bind
 * looks each view up by id in order and either returns the binding or throws on the first id it
 * cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.R.ViewIds;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * The constructor is private, so every instance comes from bind, and each field refers to a view
 * found under the root.
 */
public final class GoodLabelsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exclusiveLabel;

  @NonNull
  public final ImageView newLabel;

  @NonNull
  public final DmTextView promoCountLabel;

  @NonNull
  public final ImageView promoLabel;

  private GoodLabelsViewBinding(@NonNull View rootView, @NonNull ImageView exclusiveLabel,
      @NonNull ImageView newLabel, @NonNull DmTextView promoCountLabel,
      @NonNull ImageView promoLabel) {
    this.rootView = rootView;
    this.exclusiveLabel = exclusiveLabel;
    this.newLabel = newLabel;
    this.promoCountLabel = promoCountLabel;
    this.promoLabel = promoLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodLabelsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
    throw new NullPointerException("parent");
  }

    // Attaches the inflated views to parent, so the binding's root is parent. Inflating twice into
    // one parent leaves duplicate ids under it.
    inflater.inflate(R.layout.good_labels_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodLabelsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Breaking out leaves id on the view that was not found and skips the views after it. For
    // example, if new_label is missing, promo_count_label and promo_label are never looked up.
    missingId: {
      id = ViewIds.exclusive_label;
      ImageView exclusiveLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = ViewIds.new_label;
      ImageView newLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = ViewIds.promo_count_label;
      DmTextView promoCountLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoCountLabel == null) {
        break missingId;
      }

      id = ViewIds.promo_label;
      ImageView promoLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded, so no field can be null.
      return new GoodLabelsViewBinding(rootView, exclusiveLabel, newLabel, promoCountLabel, promoLabel);
    }
    // The message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
