/*
 * Binds a layout whose only exposed view is its LinearLayout root, available both through getRoot
 * and as sortSelectionViewTop. The inflate overloads create the view tree and pass its root to
 * bind. bind makes no id lookups, so it can fail only on a null root or a root that is not a
 * LinearLayout.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class LastAvailableFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortSelectionViewTop;

  private LastAvailableFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortSelectionViewTop) {
    this.rootView = rootView;
    this.sortSelectionViewTop = sortSelectionViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.last_available_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastAvailableFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView". Without this check the null would
    // pass through the cast below unnoticed, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout sortSelectionViewTop = (LinearLayout) rootView;

    return new LastAvailableFragmentBinding((LinearLayout) rootView, sortSelectionViewTop);
  }
}
