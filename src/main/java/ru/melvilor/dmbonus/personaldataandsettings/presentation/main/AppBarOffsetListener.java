package ru.melvilor.dmbonus.personaldataandsettings.presentation.main;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.personaldataandsettings.databinding.PersonalDataTabsBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalDataTabsBinding binding;

    public AppBarOffsetListener(PersonalDataTabsBinding personalDataTabsBinding) {
        this.binding = personalDataTabsBinding;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
        // The offset runs from 0 down to minus the scroll range, so bottom padding shrinks as the
        // bar collapses. For example, range 200 and offset -50 give padding 150.
        int totalScrollRange = appBarLayout.getTotalScrollRange() + i2;
        View view = this.binding.pager;
        view.setPadding(view.getPaddingLeft(), this.binding.pager.getPaddingTop(), this.binding.pager.getPaddingRight(), totalScrollRange);
    }
}
