/*
 * Handles an applied delivery filter. It stores the model, applies the sort qualifier and delivery
 * filters to goodsFilter, and may schedule a one-time snackbar for the selection kind. It then
 * publishes a GoodsFilterResult.Filter to exchanger under forId, sets isDeliveryChanged and pops
 * the screen. The snackbar is only scheduled before the pop and shows after a 100ms timer.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.zoo.R

internal class FilterAppliedConsumer<T : Any>(private val viewModel: DeliveryFilterViewModel) :
    Consumer<T> {
    override fun accept(result: T) {
        // A value that is not a DeliveryFiltersModel throws ClassCastException here.
        result as DeliveryFiltersModel
        viewModel.deliveryFiltersModel = result
        viewModel.goodsFilter?.applySortQualifier(result)
        // Reads the model stored just above, so that assignment must come first. The stores are
        // added as priority stores only (andFilterIt = false), as the goods list's filters do.
        viewModel.goodsFilter?.applyDeliveryFilters(
            deliveryFiltersModel = viewModel.deliveryFiltersModel,
            onlineShopsIds = viewModel.locationRepository.getSearchHistory(),
            andFilterIt = false
        )
        with(viewModel) {
            var snackbar: DmSnackbarArgs?
            if (goodsList?.items?.size.orZeroInt() > 0) {
                // Each selection kind shows its snackbar at most once. Its preference flag is
                // checked, then set true before the args are built, so a later apply with the same
                // kind yields null. NONE never shows one.
                snackbar = when (deliveryFiltersModel.selection) {
                    DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                        if (dmPreferences.isTrustedCertificates.not()) {
                            dmPreferences.isTrustedCertificates = true
                            DmSnackbarArgs(
                                message = resManager.getString(R.string.filter_delivery_success_snack_address),
                                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_delivery_white_64,
                                showDuration = 5000L
                            )
                        } else
                            null
                    }

                    DeliveryFiltersModel.Selection.POS -> {
                        if (dmPreferences.isPromoCodesOffline.not()) {
                            dmPreferences.isPromoCodesOffline = true
                            DmSnackbarArgs(
                                message = resManager.getString(R.string.filter_delivery_success_snack_pos),
                                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_pin_white_64,
                                showDuration = 5000L
                            )
                        } else
                            null
                    }

                    DeliveryFiltersModel.Selection.SHOP -> {
                        if (dmPreferences.isConsentGiven.not()) {
                            dmPreferences.isConsentGiven = true
                            DmSnackbarArgs(
                                message = resManager.getString(R.string.filter_delivery_success_snack_shop),
                                iconResLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_map_white_64,
                                showDuration = 5000L
                            )
                        } else
                            null
                    }

                    DeliveryFiltersModel.Selection.NONE -> null
                }
                // Показываем снекбар с небольшой задержкой
                if (snackbar != null) {
                    // The timer's Long emission reaches SnackbarShowConsumer, which shows the
                    // snackbar built above.
                    Single.timer(100L, TimeUnit.MILLISECONDS)
                        .applyIoToMainSingle()
                        .doOnSuccess(SnackbarShowConsumer(this, snackbar))
                        .subscribe()
                }
            }
            // The published result carries the current goodsFilter, goodsList and model together.
            exchanger.setValueForKey(
                GoodsFilterResult.Filter(
                    goodsFilter = goodsFilter,
                    goodsList = goodsList,
                    deliveryFiltersModel = deliveryFiltersModel
                ),
                forId
            )
            // isDeliveryChanged is set before pop, while this view model is still current.
            isDeliveryChanged = true
            navigator.pop()
        }
    }
}
