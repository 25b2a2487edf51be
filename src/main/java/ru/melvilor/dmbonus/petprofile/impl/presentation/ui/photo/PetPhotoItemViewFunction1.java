/*
 * A one-argument function whose branch is fixed by a construction-time code. Code 0 passes the
 * receiver view and the argument, cast to Exception, to PetPhotoItemView.onLoadError. Any other
 * code passes the receiver and a Density argument to DmGalleryPaginationKt.isZoomed.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo;

import androidx.compose.animation.core.b;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPaginationKt;

public final class PetPhotoItemViewFunction1 implements Function1 {
    public final int classId;
    public final Object receiver;

    public PetPhotoItemViewFunction1(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // classId selects which of the merged lambda bodies runs
        switch (this.classId) {
            case 0:
                return PetPhotoItemView.onLoadError((PetPhotoItemView) this.receiver, (Exception) obj);
            default:
                // An argument of the wrong type for the chosen code fails at the cast with
                // ClassCastException.
                return DmGalleryPaginationKt.isZoomed((b) this.receiver, (Density) obj);
        }
    }
}
