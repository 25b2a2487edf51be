package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView;

/**
 * Holds the views of a code-entry layout in a CoordinatorLayout. These are a
 * TextFieldCodeItemView, a ProgressBar, two text items and a text view, all under an app bar.
 * Every reference is final and non-null.
 */
public final class AuthCodeEntryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextFieldCodeItemView codeField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DmTextItemView firstItem;

  @NonNull
  public final DmTextItemView secondItem;

  @NonNull
  public final DmTextView text;

  @NonNull
  public final AppBarItemView appBarItem;

  /**
   * firstItem and secondItem are both DmTextItemView, so only argument position distinguishes
   * them. text is a DmTextView, a different type.
   */
  public AuthCodeEntryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextFieldCodeItemView codeField, @NonNull ProgressBar progressBar,
      @NonNull DmTextItemView firstItem, @NonNull DmTextItemView secondItem,
      @NonNull DmTextView text, @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeField = codeField;
    this.progressBar = progressBar;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.text = text;
    this.appBarItem = appBarItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
