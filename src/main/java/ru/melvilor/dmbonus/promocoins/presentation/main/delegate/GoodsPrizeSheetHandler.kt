/*
 * Handles a tap on a prize's exchange button. Unauthorised users are sent to authorization.
 * Otherwise the handler picks one of four sheet types, records the prize id when an address is
 * needed, tracks a sheet-view event and opens the prize sheet. The state is the snapshot that
 * mapItems built the handler with, so a tap uses the values from the last mapping.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.RewardWidgetSheetViewEvent
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel

class GoodsPrizeSheetHandler(
    val presenter: PromocoinsPresenter,
    val state: PromocoinsMainViewModel.MainScreenDomainModel
) : (Goods) -> Unit {

    override fun invoke(goods: Goods) {
        with(presenter) {
            val isAuthorized = state.isAuthorized
            val config = state.config
            val userStatus = state.userStatusModel

            // Returning here means no sheet is chosen, no analytics is sent and no sheet is opened
            // for guests.
            if (!isAuthorized) {
                openAuthorization()
                return
            }

            // The checks run in this order, and the first match wins. For example, with 3 prizes
            // taken and a prizeLimit of 3, the result is PrizeLimit even if the coins cover the
            // cost. With 40 coins and a cost of 50, the result is NotEnoughCoins before the
            // address is ever checked.
            val sheetType = if (userStatus?.prizes?.size.orZeroInt() >= config.prizeLimit) {
                PromocoinsPrizeSheetType.PrizeLimit
            } else if ((userStatus?.coinsCount.orZeroInt()) < (goods.promocoinsInfo?.cost.orZeroInt())) {
                PromocoinsPrizeSheetType.NotEnoughCoins
            } else if (!addressInteractor.hasSavedAddress()) {
                PromocoinsPrizeSheetType.RequiredAddress
            } else {
                PromocoinsPrizeSheetType.Exchange
            }

            // Only the address case writes pendingGoodsId, so the presenter can remember which
            // prize started the address flow. The other sheet types leave any earlier value in
            // place.
            if (sheetType == PromocoinsPrizeSheetType.RequiredAddress) {
                pendingGoodsId = goods.id
            }

            // The view event is tracked before the sheet is opened, using the same sheet type that
            // is passed to the navigator.
            promocoinsDialogAnalytics.trackEvent(
                RewardWidgetSheetViewEvent(
                    RewardWidgetSheetViewEvent.RewardWidgetSheetViewData().apply {
                        // Each of the four sheet types maps to its own "sheet_type" value, and the
                        // when expression must cover all of them.
                        putIfNotEmpty(
                            when (sheetType) {
                                PromocoinsPrizeSheetType.NotEnoughCoins -> "insufficient_points"
                                PromocoinsPrizeSheetType.Exchange -> "exchange_points"
                                PromocoinsPrizeSheetType.PrizeLimit -> "reward_limit"
                                PromocoinsPrizeSheetType.RequiredAddress -> "address_required"
                            },
                            "sheet_type",
                            null
                        )
                        // a missing reward id is reported as the text "null"
                        putIfNotEmpty((if (sheetType == PromocoinsPrizeSheetType.Exchange) goods.variants?.get(0)?.skuId ?: "" else null).toString(), "reward_id", null)
                        // The "project" key carries the campaign alias from the config snapshot.
                        putIfNotEmpty(config.campaignAlias, "project", null)
                    }
                )
            )
            // The sheet receives both the chosen type and the full goods object.
            promocoinsNav.openPrizeSheet(PromocoinsPrizeSheetArgument(sheetType, goods))
        }
    }

}
