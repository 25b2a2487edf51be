/*
 * Binds the personal_promocode_item_view layout, rooted in a ConstraintLayout, to an object
 * holding a RecyclerView, a LinearLayout and two DmTextViews found beneath that root. The inflate
 * pair creates the layout unattached, optionally appends it to a parent, and calls bind on the new
 * root. bind checks each id in turn and throws a NullPointerException naming the first view it
 * cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PersonalPromocodeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView persPromocodeItemViewEmptyText;

  @NonNull
  public final RecyclerView persPromocodeItemViewRecycler;

  @NonNull
  public final LinearLayout persPromocodeItemViewUnAuthContainer;

  @NonNull
  public final DmTextView persPromocodeItemViewUnAuthText;

  private PersonalPromocodeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView persPromocodeItemViewEmptyText,
      @NonNull RecyclerView persPromocodeItemViewRecycler,
      @NonNull LinearLayout persPromocodeItemViewUnAuthContainer,
      @NonNull DmTextView persPromocodeItemViewUnAuthText) {
    this.rootView = rootView;
    this.persPromocodeItemViewEmptyText = persPromocodeItemViewEmptyText;
    this.persPromocodeItemViewRecycler = persPromocodeItemViewRecycler;
    this.persPromocodeItemViewUnAuthContainer = persPromocodeItemViewUnAuthContainer;
    this.persPromocodeItemViewUnAuthText = persPromocodeItemViewUnAuthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPromocodeItemViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    // The four lookups run in field order: empty text, recycler, container, then un-auth text. The
    // first null jumps past the return, so later ids are never searched. Example: a layout lacking
    // only the recycler fails at the second check, with id still set to
    // pers_promocode_item_view_recycler.
    missingId: {
      id = R.id.pers_promocode_item_view_empty_text;
      DmTextView persPromocodeItemViewEmptyText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (persPromocodeItemViewEmptyText == null) {
        break missingId;
      }

      id = R.id.pers_promocode_item_view_recycler;
      RecyclerView persPromocodeItemViewRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (persPromocodeItemViewRecycler == null) {
        break missingId;
      }

      id = R.id.pers_promocode_item_view_un_auth_container;
      LinearLayout persPromocodeItemViewUnAuthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (persPromocodeItemViewUnAuthContainer == null) {
        break missingId;
      }

      id = R.id.pers_promocode_item_view_un_auth_text;
      DmTextView persPromocodeItemViewUnAuthText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (persPromocodeItemViewUnAuthText == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view error.
      return new PersonalPromocodeItemViewBinding((ConstraintLayout) rootView,
          persPromocodeItemViewEmptyText, persPromocodeItemViewRecycler,
          persPromocodeItemViewUnAuthContainer, persPromocodeItemViewUnAuthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This overload passes no parent and no attaching, so the returned root stands alone.
   */
  @NonNull
  public static PersonalPromocodeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPromocodeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated view itself comes back. parent, which may be
    // null here, is not modified by this call.
    View root = inflater.inflate(R.layout.personal_promocode_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
