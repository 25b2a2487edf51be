package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize;

import androidx.compose.foundation.text.selection.u;
import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig;
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument;
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetType;
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Handles a click on the prize sheet button according to the sheet type captured at construction.
 * A type without a branch throws.
 */
public final class PrizeSheetAction implements Function0 {
    public final PrizeSheetViewModel owner;

    public final PromocoinsPrizeSheetType sheetType;

    public PrizeSheetAction(PrizeSheetViewModel prizeSheetViewModel, PromocoinsPrizeSheetType promocoinsPrizeSheetType) {
        this.owner = prizeSheetViewModel;
        this.sheetType = promocoinsPrizeSheetType;
    }

    @Override
    public final Object invoke() {
        PromocoinsPrizeSheetType promocoinsPrizeSheetType = this.sheetType;
        PrizeSheetViewModel prizeSheetViewModel = this.owner;
        boolean isNotEnoughCoins = promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.NotEnoughCoins;
        if (isNotEnoughCoins) {
            MainScreenAnalytics mainScreenAnalytics = prizeSheetViewModel.mainAnalytics;
            PromocoinsConfig promocoinsConfig = prizeSheetViewModel.promocoinsConfig;
            String campaignAlias = null;
            if (promocoinsConfig != null) {
                campaignAlias = promocoinsConfig.campaignAlias;
            }
            // The event is sent even without a config, with an empty alias in place of null.
            mainScreenAnalytics.sendButtonClick("insufficient_points", campaignAlias == null ? "" : campaignAlias);
            // The config is read again here, and navigation happens only when it is present.
            PromocoinsConfig currentConfig = prizeSheetViewModel.promocoinsConfig;
            if (currentConfig != null) {
                u.a(null, 3, prizeSheetViewModel.deepLinkNavigator, currentConfig.campaignProductsUrl);
            }
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.PrizeLimit) {
            PromocoinsConfig promocoinsConfig = prizeSheetViewModel.promocoinsConfig;
            // Without a config this click does nothing.
            if (promocoinsConfig != null) {
                String rulesUrl = promocoinsConfig.rulesUrl;
                AppNavigator.AppNavigatorDefaults.openUrl$default(prizeSheetViewModel.externalNavigator, rulesUrl, false, false, null, 14);
            }
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.Exchange) {
            PromocoinsPrizeSheetArgument argument = prizeSheetViewModel.argument;
            if (argument != null) {
                PromocoinsPrizeSheetType argumentType = argument.type;
                if (argumentType != null) {
                    // The button is updated from the argument's type rather than the clicked type.
                    prizeSheetViewModel.updateButton(true, argumentType);
                }
            }
            // The exchange is started even when there is no argument.
            BuildersKt.launch(ViewModelKt.getViewModelScope(prizeSheetViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrizeExchangeCoroutine(prizeSheetViewModel, null));
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.RequiredAddress) {
            // Users who already have an address get the common address screen, and the others get
            // the required-address screen.
            if (prizeSheetViewModel.addressInteractor.hasAddress()) {
                prizeSheetViewModel.requiredAddressCommonNavigator.open();
            } else {
                prizeSheetViewModel.requiredAddressNavigator.open();
            }
        } else {
            int stable = PrizeSheetViewModel.$stable;
            // Every known type returns above, so a new PromocoinsPrizeSheetType subtype needs its
            // own branch.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
