/*
 * Binds the size_selectable_view layout, whose root is itself a DmTextView, so the root and the
 * sizeSelectableSize field are the same object. Both inflate overloads end in bind(), which only
 * casts the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SizeSelectableViewBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  @NonNull
  public final DmTextView sizeSelectableSize;

  private SizeSelectableViewBinding(@NonNull DmTextView rootView,
      @NonNull DmTextView sizeSelectableSize) {
    this.rootView = rootView;
    this.sizeSelectableSize = sizeSelectableSize;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeSelectableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and attaching happens by
    // hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.size_selectable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeSelectableViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a DmTextView.
    DmTextView view = (DmTextView) rootView;
    return new SizeSelectableViewBinding(view, view);
  }
}
