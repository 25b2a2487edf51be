/*
 * Groups the views of a CoordinatorLayout screen with an AppBarLayout and AppBarItemView, a
 * TextFieldItemView, a RecyclerView and two DmTextView texts. The class stores what its
 * constructor receives and exposes the root through getRoot.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class AuthTextFieldListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextFieldItemView textField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DmTextView firstText;

  @NonNull
  public final DmTextView secondText;

  @NonNull
  public final AppBarItemView appBarItem;

  /**
   * firstText and secondText are both DmTextView, fifth and sixth in the argument list, so
   * swapping them still compiles but stores the wrong views.
   */
  public AuthTextFieldListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextFieldItemView textField, @NonNull RecyclerView recyclerView,
      @NonNull DmTextView firstText, @NonNull DmTextView secondText,
      @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textField = textField;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.appBarItem = appBarItem;
  }

  /**
   * Returns the CoordinatorLayout root typed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
