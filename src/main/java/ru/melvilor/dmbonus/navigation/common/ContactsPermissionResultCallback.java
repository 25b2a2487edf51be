/*
 * Maps the contacts permission result to GRANTED or DENIED and writes it under
 * CONTACTS_PERMISSIONS_KEY. The key is the same one the request callback uses, so the later write
 * wins.
 */
package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

import ru.melvilor.dmbonus.model.PermissionsStatus;

public final class ContactsPermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ExternalNavigator host;

    public ContactsPermissionResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        this.host.getExchanger().setValueForKey(result.booleanValue() ? PermissionsStatus.GRANTED : PermissionsStatus.DENIED, "CONTACTS_PERMISSIONS_KEY");
    }
}
