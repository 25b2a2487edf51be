/*
 * Wraps the fragment_mokka_payment_info layout: a MainButtonContainerView, a RecyclerView and a
 * DmToolbarView under a ConstraintLayout root. Control runs inflate, then bind, then the private
 * constructor, and bind may also be called directly on a tree the caller already has. The binding
 * holds only view references; it keeps neither the inflater nor the parent.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class FragmentMokkaPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonContainerView mokkaLimitInfoButtons;

  @NonNull
  public final RecyclerView mokkaPaymentInfoRecycler;

  @NonNull
  public final DmToolbarView mokkaPaymentInfoToolbar;

  private FragmentMokkaPaymentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonContainerView mokkaLimitInfoButtons,
      @NonNull RecyclerView mokkaPaymentInfoRecycler,
      @NonNull DmToolbarView mokkaPaymentInfoToolbar) {
    this.rootView = rootView;
    this.mokkaLimitInfoButtons = mokkaLimitInfoButtons;
    this.mokkaPaymentInfoRecycler = mokkaPaymentInfoRecycler;
    this.mokkaPaymentInfoToolbar = mokkaPaymentInfoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMokkaPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMokkaPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflate happens with attach set to false and the add comes afterwards, so parent, when
    // given, only supplies LayoutParams for the root. addView then appends the root as the
    // parent's last child.
    View root = inflater.inflate(R.layout.fragment_mokka_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMokkaPaymentInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mokka_limit_info_buttons;
      MainButtonContainerView mokkaLimitInfoButtons = (MainButtonContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mokkaLimitInfoButtons == null) {
        break missingId;
      }

      id = R.id.mokka_payment_info_recycler;
      RecyclerView mokkaPaymentInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mokkaPaymentInfoRecycler == null) {
        break missingId;
      }

      id = R.id.mokka_payment_info_toolbar;
      DmToolbarView mokkaPaymentInfoToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (mokkaPaymentInfoToolbar == null) {
        break missingId;
      }

      return new FragmentMokkaPaymentInfoBinding((ConstraintLayout) rootView,
          mokkaLimitInfoButtons, mokkaPaymentInfoRecycler, mokkaPaymentInfoToolbar);
    }
    // getResourceName turns the int id back into a readable package:type/entry name. For example,
    // when only the toolbar is absent, the name ends in id/mokka_payment_info_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
