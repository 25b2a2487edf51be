/*
 * Kotlin no-argument function that returns the result of
 * ZooCharityPetItemView.createDefaultState(), typed as Object.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet;

import kotlin.jvm.functions.Function0;

public final class ZooCharityPetItemFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ZooCharityPetItemView.createDefaultState();
    }
}
