/*
 * The contract a component implements to inject PickupIntervalsFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals;

public interface PickupIntervalsInjector {
    void inject(PickupIntervalsFragment fragment);
}
