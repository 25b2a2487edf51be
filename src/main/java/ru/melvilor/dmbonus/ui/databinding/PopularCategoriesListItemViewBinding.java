/*
 * Adds a layout's views straight into a caller-supplied parent and binds them. inflate attaches
 * the views, then runs bind on the parent, which becomes the root. bind finds the
 * RecyclerContainerItemView and the DmTextView beneath the root and throws a NullPointerException
 * naming the first id it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PopularCategoriesListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerContainerItemView popularCategoriesRecycler;

  @NonNull
  public final DmTextView popularCategoriesTitle;

  private PopularCategoriesListItemViewBinding(@NonNull View rootView,
      @NonNull RecyclerContainerItemView popularCategoriesRecycler,
      @NonNull DmTextView popularCategoriesTitle) {
    this.rootView = rootView;
    this.popularCategoriesRecycler = popularCategoriesRecycler;
    this.popularCategoriesTitle = popularCategoriesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularCategoriesListItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.popular_categories_recycler;
      // The search covers views below rootView, never rootView itself; a view with this id but
      // another class fails the cast with ClassCastException.
      RecyclerContainerItemView popularCategoriesRecycler = (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
      if (popularCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.popular_categories_title;
      DmTextView popularCategoriesTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (popularCategoriesTitle == null) {
        break missingId;
      }

      return new PopularCategoriesListItemViewBinding(rootView, popularCategoriesRecycler,
          popularCategoriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopularCategoriesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation, so this explicit check is what rejects a null parent at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the views to parent and
    // returns parent, which is why bind receives parent.
    inflater.inflate(R.layout.popular_categories_list_item_view, parent);
    return bind(parent);
  }
}
