/*
 * Callback that tells the view model's trigger bottom-sheet delegate, through onShowcaseUpdated,
 * that the showcase was updated, then returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionsReloadAction implements Function0<Unit> {
    public final PromotionsViewModel viewModel;

    public PromotionsReloadAction(PromotionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        viewModel.getTriggerBottomSheetDelegate().onShowcaseUpdated();
        return Unit.INSTANCE;
    }

}
