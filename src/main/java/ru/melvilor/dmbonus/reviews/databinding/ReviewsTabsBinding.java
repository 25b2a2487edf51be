/*
 * View binding for a tabbed screen: a CoordinatorLayout root with an app bar, toolbar, title,
 * TabLayout and ViewPager2, all supplied to the constructor already resolved.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsTabsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Only stored here; nothing in this class links the TabLayout to the ViewPager2's pages.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * All six parameters have distinct types, so any swap fails to compile, unlike the bindings
     * with repeated types.
     */
    public ReviewsTabsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull DmTextView dmTextView, @NonNull DmToolbarView dmToolbarView, @NonNull ViewPager2 viewPager2) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.tabs = tabLayout;
        this.title = dmTextView;
        this.toolbar = dmToolbarView;
        this.pager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout root.
        return this.rootView;
    }
}
