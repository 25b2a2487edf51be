/*
 * Binds the two radio box views of the selectable_box_container_view layout, left and right, to
 * typed fields. inflate adds the layout into the given parent and binds that parent; bind looks up
 * the left view first, then the right, and throws on the first one that is absent.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView;

public final class SelectableBoxContainerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioBoxItemView leftRadioBoxView;

  @NonNull
  public final RadioBoxItemView rightRadioBoxView;

  private SelectableBoxContainerViewBinding(@NonNull View rootView,
      @NonNull RadioBoxItemView leftRadioBoxView, @NonNull RadioBoxItemView rightRadioBoxView) {
    this.rootView = rootView;
    this.leftRadioBoxView = leftRadioBoxView;
    this.rightRadioBoxView = rightRadioBoxView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent rather than a view owned by the layout.
    return rootView;
  }

  @NonNull
  public static SelectableBoxContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a null parent a named NullPointerException, since the annotation alone does not stop
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.selectable_box_container_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectableBoxContainerViewBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so if the left box is missing the message reports
    // left_radio_box_view and the right one is never searched for.
    int id;
    missingId: {
      id = R.id.left_radio_box_view;
      RadioBoxItemView leftRadioBoxView = ViewBindings.findChildViewById(rootView, id);
      if (leftRadioBoxView == null) {
        break missingId;
      }

      id = R.id.right_radio_box_view;
      RadioBoxItemView rightRadioBoxView = ViewBindings.findChildViewById(rootView, id);
      if (rightRadioBoxView == null) {
        break missingId;
      }

      // Built only once both views have been found.
      return new SelectableBoxContainerViewBinding((View) rootView, leftRadioBoxView,
          rightRadioBoxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
