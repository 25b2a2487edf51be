/*
 * Gives typed access to the ConstraintLayout Flow helper in the uikit_widget_labels_item_view
 * layout. inflate attaches the layout to a caller's parent and binds that parent. bind constructs
 * the binding only when the Flow is found and otherwise throws with the resource name of its id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitWidgetLabelsItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  private UikitWidgetLabelsItemViewBinding(@NonNull View rootView, @NonNull Flow flow) {
    this.rootView = rootView;
    this.flow = flow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitWidgetLabelsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; @NonNull alone does not prevent it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.uikit_widget_labels_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitWidgetLabelsItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.flow;
      // Flow is a helper view, so it is found by id among rootView's children like any other view
      // and must be present.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      return new UikitWidgetLabelsItemViewBinding((View) rootView, flow);
    }
    // Reached only after the break, so id is R.id.flow and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
