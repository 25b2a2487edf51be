/*
 * Declares the hook a component uses to inject an ElectroQueueStatusFragment.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus;

public interface ElectroQueueStatusFragment_GeneratedInjector {
    void injectElectroQueueStatusFragment(ElectroQueueStatusFragment electroQueueStatusFragment);
}
