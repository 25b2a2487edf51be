/*
 * Reacts to a tap on the contact picker button by checking the view model's hasContacts flag.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Обрабатывает нажатие на кнопку выбора контактов.
 *
 * Связано с:
 * - [FamilyViewModel.resultStore]
 * - [FamilyViewModel.router]
 * - [FamilyViewModel.hasContacts]
 * - [ContactsResultListener]
 */
internal class ContactsPickHandler(
    private val viewModel: FamilyViewModel,
) : () -> Unit {

    override fun invoke() {
        if (viewModel.hasContacts) {
            // The result listener is registered before the picker opens, so the chosen contact's
            // result under this key is not missed.
            viewModel.resultStore.listenForResult(
                "CHOSEN_CONTACTS_URI_KEY",
                ContactsResultListener(viewModel)
            )
            viewModel.router.openContactsPicker()
        } else {
            // When hasContacts is false, the contacts settings screen opens instead of the picker.
            viewModel.router.openContactsSettings()
        }
    }
}
