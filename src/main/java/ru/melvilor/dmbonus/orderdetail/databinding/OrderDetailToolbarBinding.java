/*
 * Holds the views of an order-detail toolbar screen under a CoordinatorLayout root: toolbar, app
 * bar, list, full-screen progress, a text view and a button. It keeps only what its constructor
 * receives, and getRoot returns the CoordinatorLayout.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderDetailToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ButtonItemView buttonView;
    @NonNull
    public final ProgressFullView progressFullView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final DmTextView textView;
    @NonNull
    public final DmToolbarView toolbarView;

    /**
     * Unlike OrderDetailScreenBinding, this layout has no progress/error view, pull-to-refresh
     * container or payment-wait view, but it adds a standalone ButtonItemView and DmTextView. The
     * fields are final and set once here.
     */
    public OrderDetailToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ButtonItemView buttonView, @NonNull RecyclerView recyclerView, @NonNull ProgressFullView progressFullView, @NonNull DmTextView textView, @NonNull DmToolbarView toolbarView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonView = buttonView;
        this.recyclerView = recyclerView;
        this.progressFullView = progressFullView;
        this.textView = textView;
        this.toolbarView = toolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
