package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.tablist.TabListView;

/**
 * Typed holder for a tabbed screen's views: a CoordinatorLayout root that contains an app bar, a
 * toolbar, a title text, a tab list and a ViewPager2 pager. The references are final and assigned
 * once, and getRoot returns the coordinator.
 */
public final class CabinetTabsBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TabListView tabList;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The parameter order differs from the field order, with pager last, so callers must follow
     * this list rather than the field layout.
     */
    public CabinetTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull TabListView tabList, @NonNull TextView titleText, @NonNull DmToolbarView toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tabList = tabList;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
