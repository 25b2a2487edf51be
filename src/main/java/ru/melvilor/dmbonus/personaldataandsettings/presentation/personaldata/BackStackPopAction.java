/*
 * On invoke, pops the navigation back stack through the fragment's view model and returns Unit.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackStackPopAction implements Function0 {
    public final PersonalDataFragment fragment;

    public BackStackPopAction(PersonalDataFragment personalDataFragment) {
        this.fragment = personalDataFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view model and its navigation are looked up on each invoke rather than at
        // construction.
        this.fragment.getViewModel().getNav().pop();
        return Unit.INSTANCE;
    }
}
