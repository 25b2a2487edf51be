/*
 * One inject method, called once by HiltServiceFeeDialog on attach.
 */
package ru.melvilor.dmbonus.servicefee.presentation;

public interface ServiceFeeInjector {
    void inject(ServiceFeeInfoFragment serviceFeeInfoFragment);
}
