/*
 * A zero-argument function that returns whatever PetPhotoItemView.createBinding produces each time
 * it is invoked, with no caching.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo;

import kotlin.jvm.functions.Function0;

public final class PetPhotoItemViewBindingGetter implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PetPhotoItemView.createBinding();
    }
}
