/*
 * Binds the progress bar and text view of simple_button_view, a layout inflated directly into a
 * caller-supplied parent that then serves as the root. inflate adds the layout to the parent and
 * binds against the parent. bind throws NullPointerException naming the first ID it cannot find.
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

public final class SimpleButtonViewBinding implements ViewBinding {
  /**
   * A plain View, because the root is the parent given to inflate, or whatever view is passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar simpleButtonProgress;

  @NonNull
  public final TextView simpleButtonText;

  private SimpleButtonViewBinding(@NonNull View rootView, @NonNull ProgressBar simpleButtonProgress,
      @NonNull TextView simpleButtonText) {
    this.rootView = rootView;
    this.simpleButtonProgress = simpleButtonProgress;
    this.simpleButtonText = simpleButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime; a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.simple_button_view, parent);
    // Binds the parent, not the inflated layout, because the layout's views were added into the
    // parent.
    return bind(parent);
  }

  @NonNull
  public static SimpleButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.simple_button_progress;
      ProgressBar simpleButtonProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonProgress == null) {
        break missingId;
      }

      id = R.ViewIds.simple_button_text;
      TextView simpleButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonText == null) {
        break missingId;
      }

      return new SimpleButtonViewBinding(rootView, simpleButtonProgress, simpleButtonText);
    }
    // The ID left in id after the break is the one that failed, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
