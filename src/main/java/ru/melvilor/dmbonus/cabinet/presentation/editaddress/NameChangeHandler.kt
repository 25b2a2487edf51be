/*
 * Copies a name field edit into the changed address, treating a stored null name as empty and
 * storing a blank name as null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

class NameChangeHandler(
    private val addressHolder: EditAddressViewModel.ChangedAddressProperty,
    private val nameHolder: EditAddressViewModel.NameInputProperty,
    private val helper: AddressTypeVariants
): Function3<Boolean, String, String, Unit> {
    override fun invoke(_fromUser: Boolean, extractedValue: String, unused: String) {
        val newText = extractedValue
        val oldName = addressHolder.get().name

        // A stored null and a new "" compare equal, so neither holder is set.
        if ((oldName ?: "") != newText) {
            nameHolder.set(newText)
            addressHolder.set(addressHolder.get().copy(name = if (newText.isBlank()) null else newText))
        }
    }
}
