/*
 * Loads the promo-coins banner; a failure is reported with its caller and leaves promoCoinsData
 * unchanged, while success stores the data and rebuilds the items.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun CabinetMainViewModel.loadPromoCoins() = runCatching { promocoinsEntryPointsDelegate.loadBanner() }
    .onFailure { exception ->
        generalExceptionHandlerDelegate.reportError(
            exception,
            CallerFinder.findCaller(),
            false,
            true
        )
    }
    .onSuccess { data ->
        promoCoinsData = data
        buildItems()
    }
