/*
 * Starts four requests concurrently on the IO dispatcher and combines their results into one
 * CabinetCounters value. Back in viewModelScope, success stores the counters and rebuilds the
 * items, while failure reports the error, shows a retryable error state and clears the counters.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel.CabinetCounters
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.findCaller

/**
 * Each call launches a new coroutine, so a retry from the error state reruns all four requests.
 */
internal fun CabinetMainViewModel.loadData() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            runCatching {
                // Запросы выполняются параллельно; ошибка отдельного запроса даёт null
                val ordersCountAsync = async { runCatching { getOrdersCount() }.getOrNull() }
                val favoritesCountAsync = async { runCatching { getFavoritesCount() }.getOrNull() }
                val loyaltyModelAsync = async { runCatching { getBalanceModel() }.getOrNull() }
                val promoResponseAsync = async { runCatching { getPromoCodesCount() }.getOrNull() }
                // This single response supplies both the total and the new promo counts.
                val promoResponse = promoResponseAsync.await()
                val promoActiveCount = promoResponse?.total.orZeroInt()
                val promoNewCount = promoResponse?.new.orZeroInt()
                // The promo total feeds both promocodesCount and promoActiveCount.
                val promosCount = promoActiveCount
                val ordersCount = ordersCountAsync.await().orZeroInt()
                val favoritesCount = favoritesCountAsync.await().orZeroInt()
                // Unlike the counts, the balance stays nullable.
                val balanceValue = loyaltyModelAsync.await()
                CabinetCounters(
                    balance = balanceValue,
                    promocodesCount = promosCount,
                    ordersCount = ordersCount,
                    favoritesCount = favoritesCount,
                    promoActiveCount = promoActiveCount,
                    promoNewCount = promoNewCount,
                    personalForYouShelfItem = null
                )
            }
        }.onFailure {
            val caller = findCaller()
            generalExceptionHandlerDelegate.reportError(it, caller, false, true)
            // Показываем ошибку с возможностью повторить загрузку
            pageStateHolder.showError(resManager) { loadData() }
            // The failure path does not call buildItems.
            cabinetCounters = null
        }.onSuccess {
            cabinetCounters = it
            // Items are built only after cabinetCounters is assigned, so they read the new values.
            buildItems()
        }
    }
}
