/*
 * Wraps PetSwitchItemView.defaultSwitchAction() as a no-argument Kotlin function and returns its
 * result on each invoke().
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher;

import kotlin.jvm.functions.Function0;

public final class PetSwitchItemViewProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PetSwitchItemView.defaultSwitchAction();
    }
}
