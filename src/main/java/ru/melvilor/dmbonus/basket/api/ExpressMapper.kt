package ru.melvilor.dmbonus.basket.api

import javax.inject.Inject
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Titles of the express delivery that the goods lists' filter bars show.
 */
class ExpressMapper @Inject constructor(
    private val resManager: ResourceProvider
) {

    /**
     * In-store: the formatted shop line; courier: the delivery address, without its city when [isShortVersion];
     * else (no model, another mode) an empty string.
     */
    fun getTitle(expressDataModel: ExpressDataModel?, isShortVersion: Boolean): String =
        when (expressDataModel?.expressMode) {
            ExpressMode.INSTORE -> resManager.getFormattedString(
                R.string.express_header_delivery_shop,
                expressDataModel.expressFiltersModel?.filters?.instore?.store?.getFullTitle(resManager).orEmpty()
            )
            ExpressMode.COURIER -> expressDataModel.expressFiltersModel?.filters?.courier?.location
                ?.humanReadable(appendCity = !isShortVersion).orEmpty()
            else -> ""
        }

    /** The title of the second filter bar's delivery item: the short form. */
    fun getFilterSecondTitle(expressDataModel: ExpressDataModel?): String = getTitle(expressDataModel, true)
}
