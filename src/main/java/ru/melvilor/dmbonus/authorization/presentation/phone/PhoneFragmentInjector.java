/*
 * Declares the one method through which the fragment's component injects an EnterPhoneFragment.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone;

public interface PhoneFragmentInjector {
    void injectPhoneFragment(ru.melvilor.dmbonus.authorization.presentation.phone.EnterPhoneFragment enterPhoneFragment);
}
