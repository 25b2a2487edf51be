/*
 * Receives the camera capture result as a Boolean and stores it unchanged in the navigator's
 * exchanger under CAMERA_IMAGE_SUCCED_KEY, where other code reads it by that key.
 */
package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

public final class CameraImageResultCallback implements ActivityResultCallback<Boolean> {
    public final ExternalNavigator host;

    public CameraImageResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        this.host.getExchanger().setValueForKey(result, "CAMERA_IMAGE_SUCCED_KEY");
    }
}
