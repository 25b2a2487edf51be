/*
 * Declares the one method that takes an EditUserAddressFragment to have its fields filled.
 */
package ru.melvilor.dmbonus.presentation.address.edit;

public interface EditUserAddressFragment_GeneratedInjector {
  void injectEditUserAddressFragment(EditUserAddressFragment editUserAddressFragment);
}
