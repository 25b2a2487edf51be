/*
 * Typed holder for a tabbed screen rooted in a CoordinatorLayout. It keeps the app bar layout, the
 * app bar item inside it, a tab list, a title text and a ViewPager2 pager. Every reference is
 * final and set once by the constructor, and getRoot returns the coordinator root as a plain View.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.tablist.TabListView;

public final class PersonalDataTabsBinding implements ViewBinding {
    @NonNull
    public final AppBarItemView appBarItem;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TabListView tabList;
    @NonNull
    public final DmTextView title;

    /**
     * Parameters run root, app bar item, app bar layout, tab list, title, pager, which differs
     * from field declaration order. Callers must match the signature.
     */
    public PersonalDataTabsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarItemView appBarItemView, @NonNull AppBarLayout appBarLayout, @NonNull TabListView tabListView, @NonNull DmTextView dmTextView, @NonNull ViewPager2 viewPager2) {
        this.rootView = coordinatorLayout;
        this.appBarItem = appBarItemView;
        this.appBarLayout = appBarLayout;
        this.tabList = tabListView;
        this.title = dmTextView;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
