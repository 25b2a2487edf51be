/*
 * Binds a catalog_card_item_view tree whose root is a FrameLayout holding a DmTextView title.
 * inflate creates the view with attachToRoot false and adds it to the parent only when
 * attachToParent is true. It then calls bind on the new root, which finds the title and casts the
 * root for both rootView and catalogCardTop.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CatalogCardItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DmTextView catalogCardTitle;

  @NonNull
  public final FrameLayout catalogCardTop;

  private CatalogCardItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull DmTextView catalogCardTitle, @NonNull FrameLayout catalogCardTop) {
    this.rootView = rootView;
    this.catalogCardTitle = catalogCardTitle;
    this.catalogCardTop = catalogCardTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogCardItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.catalog_card__title;
      DmTextView catalogCardTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (catalogCardTitle == null) {
        break missingId;
      }

      // The top frame is the root view itself rather than a child, so it is taken by cast instead
      // of by id lookup and cannot trigger the missing-view error.
      FrameLayout catalogCardTop = (FrameLayout) rootView;

      return new CatalogCardItemViewBinding((FrameLayout) rootView, catalogCardTitle, catalogCardTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CatalogCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachment is decided solely by
    // attachToParent below. When a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.catalog_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
