/*
 * Runs the main button action of the prize bottom sheet, chosen by the sheet type it was built
 * with. It reads the owning PrizeSheetViewModel's config, argument, navigators and interactors.
 * Depending on the type, it sends analytics and opens a deep link, opens the rules page
 * externally, starts an exchange, or routes to address screens. When it returns, the result is
 * Unit.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType;
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig;
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument;
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetType;
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics;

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
        // A null sheetType matches no instanceof check and falls through to
        // NoWhenBranchMatchedException.
        boolean isNotEnoughCoins = promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.NotEnoughCoins;
        if (isNotEnoughCoins) {
            MainScreenAnalytics mainScreenAnalytics = prizeSheetViewModel.mainAnalytics;
            PromocoinsConfig promocoinsConfig = prizeSheetViewModel.promocoinsConfig;
            String campaignAlias = null;
            if (promocoinsConfig != null) {
                campaignAlias = promocoinsConfig.getCampaignAlias();
            }
            // A missing config or alias sends an empty string; for example, a null config gives
            // sendButtonClick("insufficient_points", "").
            mainScreenAnalytics.sendButtonClick("insufficient_points", campaignAlias == null ? "" : campaignAlias);
            PromocoinsConfig currentConfig = prizeSheetViewModel.promocoinsConfig;
            // Without a config the click is still tracked, but no navigation happens.
            if (currentConfig != null) {
                prizeSheetViewModel.deepLinkNavigator.handleWithAnalytics(currentConfig.getCampaignProductsUrl(), new Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(), ru.melvilor.dmbonus.deeplink.api.DeeplinkSource.Unknown);
            }
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.PrizeLimit) {
            PromocoinsConfig promocoinsConfig = prizeSheetViewModel.promocoinsConfig;
            // Only the rules page is opened here; with no config the button does nothing beyond
            // returning.
            if (promocoinsConfig != null) {
                String rulesUrl = promocoinsConfig.getRulesUrl();
                prizeSheetViewModel.externalNavigator.openUrl(rulesUrl, false, false, ExternalLinkType.OTHER);
            }
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.Exchange) {
            PromocoinsPrizeSheetArgument argument = prizeSheetViewModel.argument;
            // The button is updated using the argument's own type, not sheetType, and only when
            // both the argument and its type are present.
            if (argument != null) {
                PromocoinsPrizeSheetType argumentType = argument.getType();
                if (argumentType != null) {
                    prizeSheetViewModel.updateButton(true, argumentType);
                }
            }
            // Runs even when argument is null, so the exchange starts whether or not the button
            // was updated.
            prizeSheetViewModel.launchExchange();
        } else if (promocoinsPrizeSheetType instanceof PromocoinsPrizeSheetType.RequiredAddress) {
            // A saved address leads on to delivery method selection; otherwise the user is sent to
            // the unavailable-address screen.
            if (prizeSheetViewModel.addressInteractor.hasSavedAddress()) {
                prizeSheetViewModel.requiredAddressCommonNavigator.showDeliveryMethods();
            } else {
                prizeSheetViewModel.requiredAddressNavigator.showUnavailableAddress();
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
