/*
 * Function0 click handler whose kind picks the action. Kind 0 pops navigation on a
 * BonusAddCantViewModel target; any other kind shows a toast reading onCloseClick on a Context
 * target.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddCantClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public AddCantClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((BonusAddCantViewModel) this.target).nav.pop();
                return Unit.INSTANCE;
            default:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) this.target, "onCloseClick", 0).show();
                return Unit.INSTANCE;
        }
    }
}
