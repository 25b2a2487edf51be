/*
 * Contract the generated component implements to inject a ReceivingMethodsFragment; the Hilt base
 * fragment calls it once on attach.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods;

public interface ReceivingMethodsInjector {

    void injectFragment(ReceivingMethodsFragment injectFragment);
}
