/*
 * On invoke, calls saveUser with true on the fragment's view model, then returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableLoaderAction implements Function0 {
    public final PersonalDataFragment fragment;

    public EnableLoaderAction(PersonalDataFragment personalDataFragment) {
        this.fragment = personalDataFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view model is fetched from the fragment at call time; the action does not hold it.
        this.fragment.getViewModel().saveUser(true);
        return Unit.INSTANCE;
    }
}
