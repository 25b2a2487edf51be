/*
 * On invoke, hides the soft keyboard for the held fragment through the shared keyboard extension,
 * then returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;

public final class DismissAction implements Function0 {
    /**
     * The fragment whose keyboard is hidden; the action holds it for its whole lifetime.
     */
    public final PersonalDataFragment fragment;

    public DismissAction(PersonalDataFragment personalDataFragment) {
        this.fragment = personalDataFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KeyboardExtKt.hideKeyboard(this.fragment);
        return Unit.INSTANCE;
    }
}
