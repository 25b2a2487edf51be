/*
 * Wraps the single picked file Uri in a one-element list and stores it under CHOSEN_FILES_URI_KEY.
 * No null check is made, so a null Uri is stored inside the list.
 */
package ru.melvilor.dmbonus.navigation.common;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.CollectionsKt;

public final class FilesPickedResultCallback implements ActivityResultCallback<Uri> {
    public final ExternalNavigator host;

    public FilesPickedResultCallback(ExternalNavigator externalNavigator) {
        this.host = externalNavigator;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri result) {
        this.host.getExchanger().setValueForKey(CollectionsKt.listOf(result), "CHOSEN_FILES_URI_KEY");
    }
}
