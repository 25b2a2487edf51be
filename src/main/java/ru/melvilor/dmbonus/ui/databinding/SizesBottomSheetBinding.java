/*
 * Gives typed access to the views of the sizes_bottom_sheet layout: three text views, a
 * RecyclerView, and the ConstraintLayout root. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and call bind. bind looks up the four children by ID and takes
 * the root itself for sizesBottomSheet. A missing child makes it throw NullPointerException with
 * that child's resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SizesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView manufacturerSize;

  @NonNull
  public final DmTextView sizeTitle;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout sizesBottomSheet;

  @NonNull
  public final RecyclerView sizesRecyclerView;

  @NonNull
  public final DmTextView sizesRuSize;

  private SizesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView manufacturerSize, @NonNull DmTextView sizeTitle,
      @NonNull ConstraintLayout sizesBottomSheet, @NonNull RecyclerView sizesRecyclerView,
      @NonNull DmTextView sizesRuSize) {
    this.rootView = rootView;
    this.manufacturerSize = manufacturerSize;
    this.sizeTitle = sizeTitle;
    this.sizesBottomSheet = sizesBottomSheet;
    this.sizesRecyclerView = sizesRecyclerView;
    this.sizesRuSize = sizesRuSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts for both
    // rootView and sizesBottomSheet.
    View root = inflater.inflate(R.layout.sizes_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizesBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.manufacturer_size;
      DmTextView manufacturerSize = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (manufacturerSize == null) {
        break missingId;
      }

      id = R.ViewIds.size_title;
      DmTextView sizeTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      // No lookup and no null check, because this is the root itself. The id variable is left at
      // size_title, which is fine since nothing can fail here.
      ConstraintLayout sizesBottomSheet = (ConstraintLayout) rootView;

      id = R.ViewIds.sizes_recycler_view;
      RecyclerView sizesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sizesRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.sizes_ru_size;
      DmTextView sizesRuSize = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizesRuSize == null) {
        break missingId;
      }

      return new SizesBottomSheetBinding((ConstraintLayout) rootView, manufacturerSize, sizeTitle,
          sizesBottomSheet, sizesRecyclerView, sizesRuSize);
    }
    // Only reached through a break, so id is the resource ID of a missing child and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
