/*
 * One inject method, called once by HiltSelectRegionBottomSheet on attach.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion;

public interface SelectRegionInjector {
    void inject(SelectRegionFragment selectRegionFragment);
}
