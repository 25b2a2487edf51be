/*
 * Wraps the scanner foreground layout, which exposes no child views. inflate attaches the layout
 * content to a caller's parent, and bind merely stores that parent as the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ScannerForegroundViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ScannerForegroundViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerForegroundViewBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child IDs to resolve. A null root
    // fails here with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScannerForegroundViewBinding(rootView);
  }

  @NonNull
  public static ScannerForegroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content is added into parent, and parent, not a new view, becomes getRoot's result.
    inflater.inflate(R.layout.scanner_foreground_view, parent);
    return bind(parent);
  }
}
