/*
 * Gives typed access to the views of the uikit_store_item_view layout: a divider, two chip groups,
 * a favorite image and five DmTextView fields. inflate adds the layout to a caller's parent and
 * passes that same parent to bind, so the parent becomes the binding's root. bind looks up each
 * required child by id in a fixed order inside a labeled block. It builds the binding only when
 * every lookup succeeds. The first missing id stops the search and becomes an exception naming
 * that id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitStoreItemViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View uikitStoreItemDivider;

  @NonNull
  public final ChipGroup uikitStoreItemLabelsContainers;

  @NonNull
  public final DmTextView uikitStoreItemViewDistance;

  @NonNull
  public final ImageView uikitStoreItemViewFavorite;

  @NonNull
  public final ChipGroup uikitStoreItemViewMetroContainer;

  @NonNull
  public final DmTextView uikitStoreItemViewPrefix;

  @NonNull
  public final DmTextView uikitStoreItemViewPrice;

  @NonNull
  public final DmTextView uikitStoreItemViewTitle;

  @NonNull
  public final DmTextView uikitStoreItemViewWorkSchedule;

  /**
   * Private, so instances come only from bind, which calls this after all nine lookups have
   * returned non-null views.
   */
  private UikitStoreItemViewBinding(@NonNull View rootView, @NonNull View uikitStoreItemDivider,
      @NonNull ChipGroup uikitStoreItemLabelsContainers, @NonNull DmTextView uikitStoreItemViewDistance,
      @NonNull ImageView uikitStoreItemViewFavorite, @NonNull ChipGroup uikitStoreItemViewMetroContainer,
      @NonNull DmTextView uikitStoreItemViewPrefix, @NonNull DmTextView uikitStoreItemViewPrice,
      @NonNull DmTextView uikitStoreItemViewTitle, @NonNull DmTextView uikitStoreItemViewWorkSchedule) {
    this.rootView = rootView;
    this.uikitStoreItemDivider = uikitStoreItemDivider;
    this.uikitStoreItemLabelsContainers = uikitStoreItemLabelsContainers;
    this.uikitStoreItemViewDistance = uikitStoreItemViewDistance;
    this.uikitStoreItemViewFavorite = uikitStoreItemViewFavorite;
    this.uikitStoreItemViewMetroContainer = uikitStoreItemViewMetroContainer;
    this.uikitStoreItemViewPrefix = uikitStoreItemViewPrefix;
    this.uikitStoreItemViewPrice = uikitStoreItemViewPrice;
    this.uikitStoreItemViewTitle = uikitStoreItemViewTitle;
    this.uikitStoreItemViewWorkSchedule = uikitStoreItemViewWorkSchedule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitStoreItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this test makes a null parent fail at once with the
    // message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind searches parent
    // itself rather than a newly created root view.
    inflater.inflate(R.layout.uikit_store_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitStoreItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so code after the block
    // runs only when some required view is absent.
    missingId: {
      id = R.id.uikit_store_item_divider;
      // findChildViewById searches the views under rootView, not rootView itself; a found view
      // whose class differs from the cast type throws ClassCastException rather than the
      // missing-id exception.
      View uikitStoreItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemDivider == null) {
        break missingId;
      }

      // For example, if the divider is found but the labels chip group is not, id still holds
      // R.id.uikit_store_item_labels_containers at the break, and the message names that resource.
      id = R.id.uikit_store_item_labels_containers;
      ChipGroup uikitStoreItemLabelsContainers = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemLabelsContainers == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_distance;
      DmTextView uikitStoreItemViewDistance = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewDistance == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_favorite;
      ImageView uikitStoreItemViewFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewFavorite == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_metro_container;
      ChipGroup uikitStoreItemViewMetroContainer = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewMetroContainer == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_prefix;
      DmTextView uikitStoreItemViewPrefix = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewPrefix == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_price;
      DmTextView uikitStoreItemViewPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewPrice == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_title;
      DmTextView uikitStoreItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewTitle == null) {
        break missingId;
      }

      id = R.id.uikit_store_item_view_work_schedule;
      DmTextView uikitStoreItemViewWorkSchedule = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitStoreItemViewWorkSchedule == null) {
        break missingId;
      }

      // Reached only when none of the checks above broke out, so every argument is non-null.
      return new UikitStoreItemViewBinding((View) rootView, uikitStoreItemDivider,
          uikitStoreItemLabelsContainers, uikitStoreItemViewDistance, uikitStoreItemViewFavorite,
          uikitStoreItemViewMetroContainer, uikitStoreItemViewPrefix, uikitStoreItemViewPrice,
          uikitStoreItemViewTitle, uikitStoreItemViewWorkSchedule);
    }
    // Turns the numeric id into its full resource name, in the "package:type/entry" form, so the
    // message points to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
