/*
 * Injection hook that PickupProlongationBaseSheet calls on first attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet;

public interface PickupProlongationInjector {
    void inject(PickupProlongationBottomSheet pickupProlongationBottomSheet);
}
