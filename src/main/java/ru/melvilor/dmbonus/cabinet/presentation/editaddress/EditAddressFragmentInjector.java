/*
 * Declares the single injection call the generated component provides for EditUserAddressFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

public interface EditAddressFragmentInjector {
    void injectFragment(EditUserAddressFragment fragment);
}
