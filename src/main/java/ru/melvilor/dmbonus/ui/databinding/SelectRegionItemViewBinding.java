/*
 * Gives typed access to the region text of the select_region_item_view layout. inflate adds the
 * layout's content into the required parent and binds that parent, so the parent is the root. bind
 * looks up the single text view by id and throws a NullPointerException naming it when it is
 * absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SelectRegionItemViewBinding implements ViewBinding {
  /**
   * Whatever view bind received, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView selectRegionItemViewRegionText;

  private SelectRegionItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView selectRegionItemViewRegionText) {
    this.rootView = rootView;
    this.selectRegionItemViewRegionText = selectRegionItemViewRegionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRegionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches, so the text view is found by
    // searching parent.
    inflater.inflate(R.layout.select_region_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectRegionItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.select_region_item_view_region_text;
      DmTextView selectRegionItemViewRegionText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectRegionItemViewRegionText == null) {
        break missingId;
      }

      return new SelectRegionItemViewBinding(rootView, selectRegionItemViewRegionText);
    }
    // Reached only when the region text is missing, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
