package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;

public final class OpenMarketRateAction implements Function0 {
    public final OrderRateViewModel2 viewModel;

    public OpenMarketRateAction(OrderRateViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        OrderRateViewModel2 orderRateViewModel2 = this.viewModel;
        // rate_app and the THANK_YOU stage are stored before the store opens, so both are set even
        // if the user leaves the app.
        com.google.android.gms.internal.consent_sdk.a.b(orderRateViewModel2.dmPreferences.preferences, "rate_app", true);
        orderRateViewModel2.stage = SurveyOrderView.Stage.THANK_YOU;
        orderRateViewModel2.updateState();
        AppNavigator appNavigator = orderRateViewModel2.externalNavigator;
        orderRateViewModel2.buildConfigProvider.getClass();
        AppNavigator.AppNavigatorDefaults.openUrl(appNavigator, "market://details?id=com.example.app", false, false, null, 14);
        return Unit.INSTANCE;
    }
}
