/*
 * Click handler that asks the view model's debug navigator to open A/B details with SIGMA_FLAGS
 * content, then returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType;

public final class ChooserFlagsClickAction implements Function0 {
    /**
     * Held only to reach its navDebug navigator when clicked.
     */
    public final SigmaDataChooserViewModel viewModel;

    public ChooserFlagsClickAction(SigmaDataChooserViewModel sigmaDataChooserViewModel) {
        this.viewModel = sigmaDataChooserViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.navDebug.openAbDetails(AbDetailsContentType.SIGMA_FLAGS);
        return Unit.INSTANCE;
    }
}
