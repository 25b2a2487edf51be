/*
 * Handles the request to rate the app. It stores the rate_app preference as true, moves the survey
 * to the thank-you stage and refreshes state, then opens the store listing through the external
 * navigator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;

public final class OpenMarketRateAction implements Function0<Unit> {
    public final OrderRateViewModel2 viewModel;

    public OpenMarketRateAction(OrderRateViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        // apply writes asynchronously, so the preference may not yet be on disk when the URL
        // opens. It is visible in memory at once.
        orderRateViewModel2.dmPreferences.getPreferences().edit().putBoolean("rate_app", true).apply();
        orderRateViewModel2.setStage(SurveyOrderView.Stage.THANK_YOU);
        orderRateViewModel2.updateState();
        AppNavigator appNavigator = orderRateViewModel2.externalNavigator;
        orderRateViewModel2.buildConfigProvider.getClass();
        appNavigator.openUrl("market://details?id=com.example.app", false, false, ExternalLinkType.OTHER);
        return Unit.INSTANCE;
    }
}
