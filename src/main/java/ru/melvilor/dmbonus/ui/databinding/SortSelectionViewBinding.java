/*
 * Gives typed access to the header and RecyclerView of the sort_selection_view layout and to its
 * LinearLayout root. The inflate overloads inflate the layout detached, add it to a parent when
 * asked, and hand it to bind. bind looks up the two children by ID and takes the root itself as
 * sortSelectionViewTop. It throws NullPointerException naming any child ID it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class SortSelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderForDialogItemView sortSelectionHeader;

  @NonNull
  public final RecyclerView sortSelectionRecycler;

  /**
   * The same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout sortSelectionViewTop;

  private SortSelectionViewBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView sortSelectionHeader,
      @NonNull RecyclerView sortSelectionRecycler, @NonNull LinearLayout sortSelectionViewTop) {
    this.rootView = rootView;
    this.sortSelectionHeader = sortSelectionHeader;
    this.sortSelectionRecycler = sortSelectionRecycler;
    this.sortSelectionViewTop = sortSelectionViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs to
    // cast to LinearLayout; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sort_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.sort_selection_header;
      // The cast throws ClassCastException if the view with this ID is not a
      // HeaderForDialogItemView.
      HeaderForDialogItemView sortSelectionHeader =
          (HeaderForDialogItemView) ViewBindings.findChildViewById(rootView, id);
      if (sortSelectionHeader == null) {
        break missingId;
      }

      id = R.ViewIds.sort_selection_recycler;
      RecyclerView sortSelectionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sortSelectionRecycler == null) {
        break missingId;
      }

      // Not looked up, so it cannot be missing; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout sortSelectionViewTop = (LinearLayout) rootView;

      return new SortSelectionViewBinding((LinearLayout) rootView, sortSelectionHeader,
          sortSelectionRecycler, sortSelectionViewTop);
    }
    // id holds the ID whose lookup returned null, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
