/*
 * Defers a photo upload. It captures the editor view model, the picked Uri and a File, and on
 * invocation passes the Uri and File to uploadPhoto, then returns Unit. Each invocation makes
 * another uploadPhoto call with the same arguments.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PhotoUploadAction implements Function0 {
    public final PetEditorViewModel viewModel;
    public final Uri uri;
    public final File file;

    public PhotoUploadAction(PetEditorViewModel petEditorViewModel, Uri uri, File file) {
        this.viewModel = petEditorViewModel;
        this.uri = uri;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.viewModel.uploadPhoto(this.uri, this.file);
        return Unit.INSTANCE;
    }
}
