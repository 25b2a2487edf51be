/*
 * Zero-argument action that switches on variant. With 0, it invokes target as a Function0 and
 * returns Unit. Any other value casts target to VaccinationEditorFragment and returns a new
 * ButtonVisibilityScrollListener for it.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment;

public final class DetailsFactoryLambda implements Function0 {
    public final int variant;
    public final Object target;

    public DetailsFactoryLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    // Shared by unrelated call sites; variant selects the body.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // A target of any other type throws ClassCastException here.
                return new VaccinationEditorFragment.ButtonVisibilityScrollListener((VaccinationEditorFragment) this.target);
        }
    }
}
