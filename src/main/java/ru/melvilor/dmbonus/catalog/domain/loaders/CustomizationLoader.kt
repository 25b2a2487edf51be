/*
 * Fetches the customization for the first page of a catalog listing. It picks a category alias or
 * a brand id from the goods filter and builds a key string from that id, the region and a filtered
 * flag. A repository failure is reported and becomes an empty model. Each fetch attempt then sends
 * one monitoring message through reportError: an error message on failure, a normal message
 * otherwise.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.data.customization.CustomizationRepository
import ru.melvilor.dmbonus.model.customization.CustomizationModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

class CustomizationLoader(
    private val customizationRepository: CustomizationRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val apm: MonitoringApi
) {
    suspend fun loadCustomization(
        goodsFilter: GoodsFilter?,
        page: Int,
        isFilteredCategory: Boolean
    ): CustomizationModel {
        // Only page 0 gets customization; any later page returns an empty model at once and sends
        // no monitoring message.
        if (page != 0) {
            return CustomizationModel(emptyList())
        }

        // This is read before the try, so a failure here is not caught below and propagates to the
        // caller.
        val region = customizationRepository.regionIso

        // Deep-discount filters use the initial category alias instead of the current one.
        val categoryAlias = if (goodsFilter?.isDeepDiscount == true) {
            goodsFilter?.initialCategoryAlias
        } else {
            goodsFilter?.categoryAlias
        }
        val brandId = goodsFilter?.initialBrandId
        // This is false whenever the filter is null, even if isFilteredCategory is true.
        val isFiltered = goodsFilter?.hasGoodsFilter() == true && isFilteredCategory

        val customization = try {
            when {
                // A category alias takes precedence over a brand id; e.g. alias "x" in region
                // "RU", unfiltered, gives the key
                // "category.alias:x;region.iso:RU;has_filters:false".
                !categoryAlias.isNullOrEmpty() -> {
                    customizationRepository.fetchCustomization(
                        "category.alias:${categoryAlias};region.iso:$region;has_filters:$isFiltered"
                    )
                }
                !brandId.isNullOrEmpty() -> {
                    customizationRepository.fetchCustomization(
                        "brand.id:${brandId};region.iso:$region;has_filters:$isFiltered"
                    )
                }
                else -> {
                    CustomizationModel(emptyList())
                }
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(
                throwable = e,
                methodRef = CallerFinder.findCaller(),
                false,
                true
            )
            reportError(categoryAlias, brandId, e)
            return CustomizationModel(emptyList())
        }
        reportError(categoryAlias, brandId, null)
        return customization
    }

    /**
     * The message text names the category first, then the brand, and otherwise stays empty. A null
     * error yields a normal message and any other value an error message, both marked critical.
     */
    fun reportError(categoryId: String?, brandId: String?, e: Throwable?) {
        val message = when {
            categoryId != null -> "category: $categoryId"
            brandId != null -> "brandId: $brandId "
            else -> ""
        }
        apm.sendMessage(
            if (e != null) {
                LogMessage.ErrorMessage(
                    name = "custom_category",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = e
                )
            } else {
                LogMessage.NormalMessage(
                    name = "custom_category",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            }
        )
    }
}
