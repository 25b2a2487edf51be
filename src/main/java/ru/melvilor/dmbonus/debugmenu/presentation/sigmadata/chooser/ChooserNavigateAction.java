/*
 * Zero-argument action whose body depends on variant. With 0, target is the chooser view model,
 * A/B details open with SIGMA_EXPERIMENTS content, and Unit is returned. Any other value treats
 * target as a Context and returns the result of ZooCharityPetItemView.createForContext.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView;

public final class ChooserNavigateAction implements Function0 {
    public final int variant;
    public final Object target;

    public ChooserNavigateAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    // Shared by unrelated call sites; variant selects the body.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((SigmaDataChooserViewModel) this.target).navDebug.openAbDetails(AbDetailsContentType.SIGMA_EXPERIMENTS);
                return Unit.INSTANCE;
            default:
                // The target must be a Context here, or the cast throws ClassCastException.
                return ZooCharityPetItemView.createForContext((Context) this.target);
        }
    }
}
