/*
 * A zero-argument function that returns PetRationItemView.getAnchorView, evaluated anew each time
 * it is invoked.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration;

import kotlin.jvm.functions.Function0;

public final class PetRationItemViewGetter implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PetRationItemView.getAnchorView();
    }
}
