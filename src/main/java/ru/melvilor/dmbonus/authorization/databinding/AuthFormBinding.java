/*
 * Groups the ten views of a CoordinatorLayout form screen: app bar parts, a NestedScrollView, a
 * TextFieldItemView, a CheckBoxItemView, text views and a MainButtonContainerView. Only the
 * constructor fills the final fields, and getRoot returns the CoordinatorLayout.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class AuthFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MainButtonContainerView buttonContainer;

  @NonNull
  public final TextFieldItemView textField;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DmTextItemView firstItem;

  /**
   * DmTextView, a different type from the DmTextItemView fields firstItem and secondItem.
   */
  @NonNull
  public final DmTextView text;

  @NonNull
  public final AppBarItemView appBarItem;

  @NonNull
  public final DmTextItemView secondItem;

  @NonNull
  public final CheckBoxItemView checkBox;

  /**
   * Ten positional arguments; firstItem and secondItem are both DmTextItemView, so mixing them up
   * passes the compiler unnoticed, while text, a DmTextView, cannot be confused with them. appBar
   * is an AppBarLayout and appBarItem an AppBarItemView.
   */
  public AuthFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MainButtonContainerView buttonContainer, @NonNull TextFieldItemView textField,
      @NonNull NestedScrollView scrollView, @NonNull DmTextItemView firstItem,
      @NonNull DmTextView text, @NonNull AppBarItemView appBarItem,
      @NonNull DmTextItemView secondItem, @NonNull CheckBoxItemView checkBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonContainer = buttonContainer;
    this.textField = textField;
    this.scrollView = scrollView;
    this.firstItem = firstItem;
    this.text = text;
    this.appBarItem = appBarItem;
    this.secondItem = secondItem;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
