/*
 * Contract that HiltBaseFragment casts its generated component to, in order to inject a
 * SelectDeliveryFragment.
 */
package ru.melvilor.dmbonus.basemaps.container;

public interface FragmentInjector {
    void inject(final SelectDeliveryFragment fragment);
}
