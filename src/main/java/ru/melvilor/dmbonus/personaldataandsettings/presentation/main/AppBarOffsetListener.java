/*
 * Sets the view pager's bottom padding to the distance the app bar can still collapse, and updates
 * it on every offset change.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.personaldataandsettings.databinding.PersonalSettingsFragmentBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalSettingsFragmentBinding binding;

    public AppBarOffsetListener(PersonalSettingsFragmentBinding personalSettingsFragmentBinding) {
        this.binding = personalSettingsFragmentBinding;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded down to minus the scroll range. With a range of
        // 200, an offset of -50 gives 150, and a fully collapsed bar gives 0.
        int bottomPadding = appBarLayout.getTotalScrollRange() + verticalOffset;
        View view = this.binding.personalSettingsViewPager;
        // Only the bottom padding changes; the left, top and right values are read back and kept.
        view.setPadding(view.getPaddingLeft(), this.binding.personalSettingsViewPager.getPaddingTop(), this.binding.personalSettingsViewPager.getPaddingRight(), bottomPadding);
    }
}
