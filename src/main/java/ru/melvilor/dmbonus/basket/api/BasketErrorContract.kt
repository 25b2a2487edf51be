/*
 * Extends the screen controller with one call that sets up a basket screen's error state, with
 * reload action, optional progress and analytics page.
 */
package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics.AnalyticsPage

interface BasketErrorContract : ScreenController {

    fun setupErrorState(
        showProgressAction: (() -> Unit)? = null,
        errorReloadAction: () -> Unit,
        showProgress: Boolean = true,
        analyticsPage: AnalyticsPage,
        setOnErrorActionOrder: Boolean = false
    )
}
