/*
 * When run, selects the view pager page that matches an account argument: personal data selects
 * page 0 and settings selects page 1.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main;

import androidx.viewpager2.widget.ViewPager2;

import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument;

public final class PagerSelectRunnable implements Runnable {
    public final AccountArgument argument;
    public final ViewPager2 pager;

    /**
     * Holds the specific pager, so the selection applies to that instance whenever the runnable
     * runs.
     */
    public PagerSelectRunnable(AccountArgument accountArgument, ViewPager2 viewPager2) {
        this.argument = accountArgument;
        this.pager = viewPager2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AccountArgument accountArgument = this.argument;
        boolean isPersonalData = accountArgument instanceof AccountArgument.PersonalDataArgument;
        ViewPager2 viewPager2 = this.pager;
        if (isPersonalData) {
            viewPager2.setCurrentItem(0);
        } else if (accountArgument instanceof AccountArgument.SettingsDataArgument) {
            viewPager2.setCurrentItem(1);
        }
    }
}
