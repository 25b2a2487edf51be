/*
 * Carries the parameters of one analytics event from callers to the repository; every field except
 * placement is optional and defaults to null.
 */
package ru.melvilor.dmbonus.programmatica.domain.model

import ru.melvilor.dmbonus.programmatica.presentation.analytics.model.AnalyticsEvent

data class ProgrammaticaEventParamsModel(
    val placement: AnalyticsEvent,
    val productId: String? = null,
    val productIds: List<String>? = null,
    val purchaseCost: Double? = null,
    val orderId: String? = null,
    val pageUrl: String? = null,
)
