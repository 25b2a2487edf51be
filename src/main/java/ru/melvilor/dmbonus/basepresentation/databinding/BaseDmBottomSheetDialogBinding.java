/*
 * Wraps the inflated bottom-sheet dialog layout in typed references to its root, its
 * CoordinatorLayout, the sheet container and the outside touch area. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent when asked, then pass the root to
 * bind. bind looks up each child by id and builds the binding only when all three are found.
 */
package ru.melvilor.dmbonus.basepresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

/**
 * View binding of base_dm_bottom_sheet_dialog: the sheet (dm_bottom_sheet) and the area outside it,
 * in a CoordinatorLayout under the root FrameLayout.
 */
public final class BaseDmBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final FrameLayout dmBottomSheet;
  @NonNull
  public final View touchOutside;

  private BaseDmBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout dmBottomSheet,
      @NonNull View touchOutside) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dmBottomSheet = dmBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a parent are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards, so the returned binding's root
    // is always the layout's own root and not the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.base_dm_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDmBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id still
    // holding the id that was not found. Lookups run in the order coordinator, sheet, touch area,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }
      id = R.id.dm_bottom_sheet;
      FrameLayout dmBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (dmBottomSheet == null) {
        break missingId;
      }
      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BaseDmBottomSheetDialogBinding((FrameLayout) rootView, coordinator, dmBottomSheet,
          touchOutside);
    }
    // The numeric id is turned into its resource name, so the exception message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
