/*
 * Turns the camera permission result into a PermissionsStatus and stores it in the navigator's
 * exchanger under CAMERA_PERMISSIONS_KEY.
 */
package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

import ru.melvilor.dmbonus.model.PermissionsStatus;

public final class CameraPermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ExternalNavigator host;

    public CameraPermissionResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        // Unboxing with booleanValue means a null result would throw NullPointerException here.
        this.host.getExchanger().setValueForKey(result.booleanValue() ? PermissionsStatus.GRANTED : PermissionsStatus.DENIED, "CAMERA_PERMISSIONS_KEY");
    }
}
