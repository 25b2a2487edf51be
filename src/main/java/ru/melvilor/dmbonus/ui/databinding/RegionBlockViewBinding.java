/*
 * Binds the region block layout: a LinearLayout root with an arrow icon, an info container, and
 * two text views for a title and a count. bind looks up the four children in a fixed order inside
 * a labeled block and builds the binding only when every one is found. Otherwise control leaves
 * the block, and a single throw reports which ID was missing. inflate inflates detached and then
 * attaches to the parent only on request.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RegionBlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icArrowRight;

  @NonNull
  public final LinearLayout mapRegionItemInfo;

  @NonNull
  public final DmTextView mapRegionItemPossCount;

  @NonNull
  public final DmTextView mapRegionItemTitle;

  private RegionBlockViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icArrowRight, @NonNull LinearLayout mapRegionItemInfo,
      @NonNull DmTextView mapRegionItemPossCount, @NonNull DmTextView mapRegionItemTitle) {
    this.rootView = rootView;
    this.icArrowRight = icArrowRight;
    this.mapRegionItemInfo = mapRegionItemInfo;
    this.mapRegionItemPossCount = mapRegionItemPossCount;
    this.mapRegionItemTitle = mapRegionItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionBlockViewBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup so that, after a break, it still holds the ID that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block; the only normal exit is the return at its end.
    missingId: {
      id = R.id.ic_arrow_right;
      AppCompatImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.map_region_item_info;
      LinearLayout mapRegionItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapRegionItemInfo == null) {
        break missingId;
      }

      id = R.id.map_region_item_poss_count;
      DmTextView mapRegionItemPossCount = ViewBindings.findChildViewById(rootView, id);
      if (mapRegionItemPossCount == null) {
        break missingId;
      }

      id = R.id.map_region_item_title;
      DmTextView mapRegionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapRegionItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. A wrong root
      // type therefore surfaces as ClassCastException rather than as the missing-view error.
      return new RegionBlockViewBinding((LinearLayout) rootView, icArrowRight, mapRegionItemInfo,
          mapRegionItemPossCount, mapRegionItemTitle);
    }
    // Example: the arrow and info views exist but the count view does not. Then id equals
    // R.id.map_region_item_poss_count here, its resource name goes into the message, and the title
    // is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static RegionBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.region_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
