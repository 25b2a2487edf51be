/*
 * When the view model has contacts, it registers a ContactSelectedObserver under the
 * chosen-contacts result key before calling the navigator's isReady. Without contacts it only
 * calls the navigator's dismiss.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

class PickContactsClickHandler(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        val appNavigator: AppNavigator = receiver.appNavigator
        if (receiver.hasContacts) {
            val resultStore = receiver.resultStore
            val contactSelectedObserver = ContactSelectedObserver(receiver)
            resultStore.listen("CHOSEN_CONTACTS_URI_KEY", contactSelectedObserver)
            appNavigator.isReady()
        } else {
            appNavigator.dismiss()
        }
    }
}
