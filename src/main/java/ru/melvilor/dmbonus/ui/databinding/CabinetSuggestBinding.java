/*
 * Wraps a cabinet_suggest layout whose root is itself a DmTextView, so suggest and the root are
 * the same object and no child lookup is needed. The one-argument inflate builds the view without
 * a parent. The three-argument form inflates against the parent for layout params, attaches only
 * when asked, and then binds the new view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetSuggestBinding implements ViewBinding {
  @NonNull
  private final DmTextView rootView;

  @NonNull
  public final DmTextView suggest;

  private CabinetSuggestBinding(@NonNull DmTextView rootView, @NonNull DmTextView suggest) {
    this.rootView = rootView;
    this.suggest = suggest;
  }

  @Override
  @NonNull
  public DmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetSuggestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passing any view that is not a DmTextView fails here with ClassCastException.
    DmTextView suggest = (DmTextView) rootView;

    return new CabinetSuggestBinding((DmTextView) rootView, suggest);
  }

  @NonNull
  public static CabinetSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cabinet_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
