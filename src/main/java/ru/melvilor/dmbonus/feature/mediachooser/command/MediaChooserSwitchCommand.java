package ru.melvilor.dmbonus.feature.mediachooser.command;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.DelegateResultObserver;
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView;

// Общий класс для двух лямбд; kind выбирает, какая из них выполняется.
public final class MediaChooserSwitchCommand implements Function0 {

    public final Object target;
    public final int kind;

    public MediaChooserSwitchCommand(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 expects target to be a GalleryVideoCommand; any other kind expects a
        // PetPhotoItemView. A mismatched target throws ClassCastException when invoked.
        switch (this.kind) {
            case 0: {
                GalleryVideoCommand this$0 = (GalleryVideoCommand)target;

                return new DelegateResultObserver(this$0, 1);
            }
            default: {
                PetPhotoItemView petPhotoItemView = (PetPhotoItemView)target;

                return PetPhotoItemView._createExpandImageSize(petPhotoItemView);
            }
        }
    }
}
