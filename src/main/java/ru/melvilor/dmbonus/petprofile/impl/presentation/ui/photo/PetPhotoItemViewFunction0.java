/*
 * A zero-argument function whose body is chosen by a code fixed at construction. Code 0 returns
 * PetPhotoItemView.getPhotoAreaSize for the receiver view. Any other code tells the receiver
 * SuccessNotificationsDelegate's screen listener about success and returns Unit.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ScreenController;
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessNotificationsDelegate;

public final class PetPhotoItemViewFunction0 implements Function0 {
    public final int classId;
    public final Object receiver;

    public PetPhotoItemViewFunction0(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId selects which of the merged lambda bodies runs
        switch (this.classId) {
            case 0:
                return PetPhotoItemView.getPhotoAreaSize((PetPhotoItemView) this.receiver);
            default:
                ScreenController.ScreenListener screenListener = ((SuccessNotificationsDelegate) this.receiver).screenListener;
                // The listener may be unset; then nothing is notified, but Unit is still returned.
                if (screenListener != null) {
                    screenListener.onSuccess();
                }
                return Unit.INSTANCE;
        }
    }
}
