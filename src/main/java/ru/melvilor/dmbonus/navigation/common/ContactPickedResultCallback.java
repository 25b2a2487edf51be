/*
 * Stores a picked contact in the navigator's exchanger under CHOSEN_CONTACTS_URI_KEY.
 */
package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

import ru.melvilor.dmbonus.navigation.common.api.model.contact.ContactData;

public final class ContactPickedResultCallback implements ActivityResultCallback<ContactData> {
    public final ExternalNavigator host;

    public ContactPickedResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ContactData result) {
        ContactData contactData = result;
        // A null result writes nothing, so whatever the key held before stays in place.
        if (contactData == null) {
            return;
        }
        this.host.getExchanger().setValueForKey(contactData, "CHOSEN_CONTACTS_URI_KEY");
    }
}
