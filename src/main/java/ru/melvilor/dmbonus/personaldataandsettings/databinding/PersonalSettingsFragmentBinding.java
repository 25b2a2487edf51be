/*
 * Gives typed access to the personal settings screen's views. bind searches the root for five
 * views in this order: the app bar item, the app bar layout, the tab list, the title and the
 * pager. Only when all five are found does it build the binding around the root cast to
 * CoordinatorLayout. The constructor stores what it gets, so the fields stay the same views for
 * the binding's lifetime.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.tablist.TabListView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * personal_settings_fragment: an app bar with its item, title and tab list over the pager of the
 * personal data and settings pages.
 */
public final class PersonalSettingsFragmentBinding implements ViewBinding {
    /**
     * The view bind received, cast to CoordinatorLayout; every other field is a descendant of it.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarItemView personalSettingsAppbar;
    @NonNull
    public final AppBarLayout personalSettingsAppbarLayout;
    @NonNull
    public final TabListView personalSettingsTabLayout;
    @NonNull
    public final DmTextView personalSettingsTitle;
    @NonNull
    public final ViewPager2 personalSettingsViewPager;

    /**
     * Stores the views without checks; only bind confirms that each view exists in the layout.
     */
    public PersonalSettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarItemView personalSettingsAppbar, @NonNull AppBarLayout personalSettingsAppbarLayout, @NonNull TabListView personalSettingsTabLayout, @NonNull DmTextView personalSettingsTitle, @NonNull ViewPager2 personalSettingsViewPager) {
        this.rootView = rootView;
        this.personalSettingsAppbar = personalSettingsAppbar;
        this.personalSettingsAppbarLayout = personalSettingsAppbarLayout;
        this.personalSettingsTabLayout = personalSettingsTabLayout;
        this.personalSettingsTitle = personalSettingsTitle;
        this.personalSettingsViewPager = personalSettingsViewPager;
    }

    /**
     * Looks up each view under rootView, which must be the layout's CoordinatorLayout; the first
     * one missing is named in the exception.
     */
    @NonNull
    public static PersonalSettingsFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a null result it still holds the id that
        // failed. For example, a layout lacking only the title throws with
        // personal_settings_title's resource name.
        int id = R.id.personal_settings_appbar;
        // findChildViewById looks only among rootView's descendants and returns null for a missing
        // id, which is what sends control to the throw.
        AppBarItemView appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            id = R.id.personal_settings_appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                id = R.id.personal_settings_tab_layout;
                TabListView tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.personal_settings_title;
                    DmTextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.personal_settings_view_pager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // The cast fails with ClassCastException, not the NullPointerException
                            // below, when rootView is some other view type.
                            return new PersonalSettingsFragmentBinding((CoordinatorLayout) rootView, appbar, appbarLayout, tabLayout, title, viewPager);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName gives the full resource name of the
        // stored id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same CoordinatorLayout that was given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
