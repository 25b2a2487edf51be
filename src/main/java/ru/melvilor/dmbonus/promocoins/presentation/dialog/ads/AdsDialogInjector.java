/*
 * Declares the injection entry point AdsDialogHiltFragment calls on itself when attached.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads;

public interface AdsDialogInjector {
    void inject(PromocoinsAdsFragment promocoinsAdsFragment);
}
