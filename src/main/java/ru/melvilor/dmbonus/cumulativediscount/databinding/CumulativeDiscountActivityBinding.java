/*
 * Holds the views of the cumulative discount screen: a coordinator root, an app bar, a toolbar, a
 * list and a title. Instances are built only through the constructor.
 */
package ru.melvilor.dmbonus.cumulativediscount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CumulativeDiscountActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final DmToolbarView toolbar;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final DmTextView title;

    /**
     * The parameter order differs from the field order, so callers must pass the views in this
     * order and not in the order the fields are declared.
     */
    public CumulativeDiscountActivityBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull RecyclerView list,
            @NonNull DmTextView title,
            @NonNull DmToolbarView toolbar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
