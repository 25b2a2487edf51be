/*
 * Maps the contacts permission result to GRANTED or DENIED and stores it under
 * CONTACTS_PERMISSIONS_KEY in the navigator's exchanger. A null result fails on unboxing.
 */
package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

import ru.melvilor.dmbonus.model.PermissionsStatus;

public final class ContactsPermissionRequestCallback implements ActivityResultCallback<Boolean> {
    public final ExternalNavigator host;

    public ContactsPermissionRequestCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        this.host.getExchanger().setValueForKey(result.booleanValue() ? PermissionsStatus.GRANTED : PermissionsStatus.DENIED, "CONTACTS_PERMISSIONS_KEY");
    }
}
