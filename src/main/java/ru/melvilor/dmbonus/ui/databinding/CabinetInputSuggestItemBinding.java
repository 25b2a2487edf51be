/*
 * Wraps a view tree that holds a suggestions container and a title, giving typed, non-null
 * references to both. inflate adds the cabinet_input_suggest_item layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. As a result the parent becomes the
 * binding's root. bind can also be called directly on an existing tree.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetInputSuggestItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout suggestsContainer;

  @NonNull
  public final DmTextView title;

  private CabinetInputSuggestItemBinding(@NonNull View rootView,
      @NonNull LinearLayout suggestsContainer, @NonNull DmTextView title) {
    this.rootView = rootView;
    this.suggestsContainer = suggestsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetInputSuggestItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the first
    // view that was not found, and the code after the block names that view in the exception.
    missingId: {
      id = R.ViewIds.suggests_container;
      LinearLayout suggestsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.title;
      DmTextView title = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CabinetInputSuggestItemBinding(rootView, suggestsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CabinetInputSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached to it and it is the tree that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cabinet_input_suggest_item, parent);
    return bind(parent);
  }
}
