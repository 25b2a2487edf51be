/*
 * Binds the two bottom-sheet frame containers of the sheet dragger item layout to typed fields.
 * inflate puts the layout's views directly into the supplied parent and binds that parent, so
 * getRoot returns the parent. bind looks up the containers in order, first then second, and throws
 * a NullPointerException naming the first one it cannot find, so a binding exists only when both
 * are present.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class SheetDraggerItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout sheetDraggerItemViewBottomSheet1;

  @NonNull
  public final FrameLayout sheetDraggerItemViewBottomSheet2;

  private SheetDraggerItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout sheetDraggerItemViewBottomSheet1,
      @NonNull FrameLayout sheetDraggerItemViewBottomSheet2) {
    this.rootView = rootView;
    this.sheetDraggerItemViewBottomSheet1 = sheetDraggerItemViewBottomSheet1;
    this.sheetDraggerItemViewBottomSheet2 = sheetDraggerItemViewBottomSheet2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDraggerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it is checked, so a break leaves id at the lookup that failed; if
    // the first container is missing, the second is never looked up.
    missingId: {
      id = ru.melvilor.dmbonus.ui.R.id.sheet_dragger_item_view_bottom_sheet1;
      FrameLayout sheetDraggerItemViewBottomSheet1 = ViewBindings.findChildViewById(rootView, id);
      if (sheetDraggerItemViewBottomSheet1 == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.sheet_dragger_item_view_bottom_sheet2;
      FrameLayout sheetDraggerItemViewBottomSheet2 = ViewBindings.findChildViewById(rootView, id);
      if (sheetDraggerItemViewBottomSheet2 == null) {
        break missingId;
      }

      return new SheetDraggerItemViewBinding((View) rootView, sheetDraggerItemViewBottomSheet1,
          sheetDraggerItemViewBottomSheet2);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the error points at
    // the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SheetDraggerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check stops a null parent, which would
    // leave the inflated views with nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sheet_dragger_item_view, parent);
    return SheetDraggerItemViewBinding.bind(parent);
  }
}
