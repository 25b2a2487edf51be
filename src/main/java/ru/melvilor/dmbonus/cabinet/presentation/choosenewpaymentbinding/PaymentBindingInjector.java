/*
 * Injection entry point: HiltNewPaymentBottomSheet casts its component to this type and passes
 * itself on first attach.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding;

public interface PaymentBindingInjector {
  void injectBindingFragment(ChooseNewPaymentBindingBottomSheet fragment);
}
