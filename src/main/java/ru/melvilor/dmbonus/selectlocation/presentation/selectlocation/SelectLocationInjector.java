/*
 * One inject method, called once by HiltSelectLocationFragment on attach.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation;

public interface SelectLocationInjector {
    void inject(SelectLocationFragment selectLocationFragment);
}
