package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackApi

/** Starts the filters' survey when filters are applied in a category, with the category's breadcrumbs. */
class UxFeedbackFiltersDelegate(private val api: UxFeedbackApi) {

    fun onFiltersApplied(categoryId: String, breadcrumbs: List<Category>) =
        api.startCampaign("filters", mapOf("category" to categoryId, "breadcrumbs" to breadcrumbs.joinToString(",") { it.id }))
}
