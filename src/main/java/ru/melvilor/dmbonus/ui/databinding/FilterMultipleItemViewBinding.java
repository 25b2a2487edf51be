/*
 * Wraps a checkbox filter row made of a check box, a title text and a plain colour view, inflated
 * straight into a given parent. inflate adds the layout's views to that parent and binds the
 * parent as the root, so getRoot returns the caller's own container. bind looks up the three
 * children by ID in order and throws, naming the first one that is missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterMultipleItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox cbFilter;

  @NonNull
  public final DmTextView tvTitle;

  @NonNull
  public final View vColor;

  private FilterMultipleItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox cbFilter, @NonNull DmTextView tvTitle, @NonNull View vColor) {
    this.rootView = rootView;
    this.cbFilter = cbFilter;
    this.tvTitle = tvTitle;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterMultipleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory, since it receives the layout's views and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.filter_multiple_item_view, parent);
    // bind works on the parent because the inflated children now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static FilterMultipleItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.cb_filter;
      AppCompatCheckBox cbFilter = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_color;
      // vColor is kept as a plain View, so no cast is made and a view of any type with this ID is
      // accepted.
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new FilterMultipleItemViewBinding(rootView, cbFilter, tvTitle, vColor);
    }
    // Only reached through a break; id holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
