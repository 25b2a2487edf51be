package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;
import ru.melvilor.dmbonus.utils.ViewModelDisposables;

public final class WhatIsFamilyAction implements Function0 {
    // Selects which of the merged actions runs.
    public final int actionId;
    public final ViewModelDisposables viewModel;

    /**
     * The id must match the view model type, or the cast in invoke throws.
     */
    public WhatIsFamilyAction(ViewModelDisposables viewModelDisposables, int i) {
        this.actionId = i;
        this.viewModel = viewModelDisposables;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 starts WhatIsFamilyViewModel. Any other id treats the target as
        // OrderRateViewModel2 and moves it to the thank-you stage.
        switch (this.actionId) {
            case 0:
                ((WhatIsFamilyViewModel) this.viewModel).start();
                return Unit.INSTANCE;
            default:
                OrderRateViewModel2 surveyViewModel = (OrderRateViewModel2) this.viewModel;
                // The stage is set before updateState so the new state reflects it, and processing
                // is flagged last.
                surveyViewModel.setStage(SurveyOrderView.Stage.THANK_YOU);
                surveyViewModel.updateState();
                surveyViewModel.isProcessing().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
