/*
 * Binds a progress bar and a text view from simple_line_button_view. inflate places them inside a
 * parent that the caller provides, so the binding's root is that parent. bind looks up the two ids
 * in order and throws with the name of the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class SimpleLineButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar simpleButtonProgress;

  @NonNull
  public final TextView simpleButtonText;

  private SimpleLineButtonViewBinding(@NonNull View rootView,
      @NonNull ProgressBar simpleButtonProgress, @NonNull TextView simpleButtonText) {
    this.rootView = rootView;
    this.simpleButtonProgress = simpleButtonProgress;
    this.simpleButtonText = simpleButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When neither view is present, the exception names simple_button_progress, because it is looked
   * up first.
   */
  @NonNull
  public static SimpleLineButtonViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.simple_button_progress;
      ProgressBar simpleButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonProgress == null) {
        break missingId;
      }

      id = R.id.simple_button_text;
      TextView simpleButtonText = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonText == null) {
        break missingId;
      }

      return new SimpleLineButtonViewBinding(rootView, simpleButtonProgress, simpleButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is both the target the views are attached to and the root that bind searches. A null
   * parent throws a NullPointerException with the message "parent" before any inflation.
   */
  @NonNull
  public static SimpleLineButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.simple_line_button_view, parent);
    return bind(parent);
  }
}
