package ru.melvilor.dmbonus.navigation.common;

import androidx.activity.result.ActivityResultCallback;

public final class CameraImageResultCallback implements ActivityResultCallback {
    public final ExternalNavigator host;

    public CameraImageResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(java.lang.Object result) {
        // There is no null check, so whatever Boolean arrives is put under the key.
        Boolean bool = (Boolean) result;
        this.host.exchanger.put(bool, "CAMERA_IMAGE_SUCCED_KEY");
    }
}
