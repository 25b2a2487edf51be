/*
 * Declares the injection entry point that HiltFragment casts its generated component to in order
 * to inject a DeliveryFilterPageFragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

public interface FragmentInjector {
    void inject(DeliveryFilterPageFragment deliveryFilterPageFragment);
}
