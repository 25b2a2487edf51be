/*
 * Collects typed references to six children of the map filter item layout: an icon, a title and a
 * count text, a badge image and two unselect images. bind finds them in field order and throws on
 * the first one missing, so any binding it returns has all six fields non-null. inflate attaches
 * the layout to the given parent and binds that parent, making the parent the root. The fields are
 * final and set once in the private constructor, so a binding always points at the same views.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class MapFilterItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mapFilteBadge;

  @NonNull
  public final DmTextView mapFilterItemCount;

  @NonNull
  public final ImageView mapFilterItemIcon;

  @NonNull
  public final DmTextView mapFilterItemTitle;

  @NonNull
  public final ImageView mapFilterItemUnselect;

  @NonNull
  public final ImageView mapFilterItemUnselectWithoutCounter;

  private MapFilterItemViewBinding(@NonNull View rootView, @NonNull ImageView mapFilteBadge,
      @NonNull DmTextView mapFilterItemCount, @NonNull ImageView mapFilterItemIcon,
      @NonNull DmTextView mapFilterItemTitle, @NonNull ImageView mapFilterItemUnselect,
      @NonNull ImageView mapFilterItemUnselectWithoutCounter) {
    this.rootView = rootView;
    this.mapFilteBadge = mapFilteBadge;
    this.mapFilterItemCount = mapFilterItemCount;
    this.mapFilterItemIcon = mapFilterItemIcon;
    this.mapFilterItemTitle = mapFilterItemTitle;
    this.mapFilterItemUnselect = mapFilterItemUnselect;
    this.mapFilterItemUnselectWithoutCounter = mapFilterItemUnselectWithoutCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id for the error message.
    int id;
    // Lookups run in the same order as the fields, so when several children are absent only the
    // earliest is reported; with both title and count missing, the message names
    // map_filter_item_count.
    missingId: {
      id = R.id.map_filte_badge;
      ImageView mapFilteBadge = ViewBindings.findChildViewById(rootView, id);
      if (mapFilteBadge == null) {
        break missingId;
      }

      id = R.id.map_filter_item_count;
      DmTextView mapFilterItemCount = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterItemCount == null) {
        break missingId;
      }

      id = R.id.map_filter_item_icon;
      ImageView mapFilterItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterItemIcon == null) {
        break missingId;
      }

      id = R.id.map_filter_item_title;
      DmTextView mapFilterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterItemTitle == null) {
        break missingId;
      }

      id = R.id.map_filter_item_unselect;
      ImageView mapFilterItemUnselect = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterItemUnselect == null) {
        break missingId;
      }

      id = R.id.map_filter_item_unselect_without_counter;
      ImageView mapFilterItemUnselectWithoutCounter = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterItemUnselectWithoutCounter == null) {
        break missingId;
      }

      return new MapFilterItemViewBinding(rootView, mapFilteBadge, mapFilterItemCount,
          mapFilterItemIcon, mapFilterItemTitle, mapFilterItemUnselect,
          mapFilterItemUnselectWithoutCounter);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", because the
    // @NonNull annotation does not itself stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_filter_item_view, parent);
    return MapFilterItemViewBinding.bind(parent);
  }
}
