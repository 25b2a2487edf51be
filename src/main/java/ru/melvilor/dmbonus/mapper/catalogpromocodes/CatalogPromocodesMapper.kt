/*
 * Turns catalog promocode transport objects into list item states for two screens, the promocode
 * catalog and a product page, which differ only in background color. One shared mapping fills each
 * state with a badge icon looked up by promocode type, a readable expiry text and two callbacks.
 * The copy callback writes the code to the system clipboard and then shows a success message
 * through the navigator. The info callback builds a details state and opens it. The expiry text is
 * a "hot" countdown while at most three days remain, and a plain end date after that.
 */
package ru.melvilor.dmbonus.mapper.catalogpromocodes

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.model.transport.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem
import text.normalize
import utils.DateParser
import utils.shortDate
import utils.toDate
import java.util.Date

/**
 * Holds the Application for strings, plurals and the clipboard service, and the Navigator for
 * messages and screen openings; the callbacks built in fromDTO capture both.
 */
class CatalogPromocodesMapper(
    private val app: Application,
    private val nav: Navigator,
) {

    /**
     * Сопоставление типа [PromoCodeType] и иконки отображения [R.drawable]
     */
    enum class PromoCodeType(val type: String, @DrawableRes val badgeIcon: Int) {
        /**
         * Lookup in getBadgeIconByType matches against this type string, so a backend type with no
         * entry here gets a badge icon of 0.
         */
        SALE_PERCENT("PERCENTAGE", R.drawable.ic_promocode_badge_sale_percent),
        SALE_MONEY("ABSOLUTE", R.drawable.ic_promocode_badge_sale_money),             // Скидка в рублях
        GIFT("PRESENT", R.drawable.ic_promocode_badge_gift),                          // Подарок
        DELIVERY("DELIVERY", R.drawable.ic_promocode_badge_delivery);                 // Бесплатная доставка
        companion object {
            /**
             * Both the enum side and the incoming type are normalized before comparing. An
             * unknown type yields 0 rather than null, and 0 is never a valid resource id.
             */
            fun getBadgeIconByType(type: String) = values().firstOrNull { it.type.normalize() == type.normalize() }?.badgeIcon ?: 0
        }
    }

    // Получение корректной даты в разговорной форме из запроса
    private fun formatExpireData(promoCode: CatalogPromocode): String {
        // A missing or unparseable end date falls back to the current moment, so the countdown is
        // computed from now instead of failing.
        val endDate = promoCode.endDate.toDate() ?: Date()
        val daysLeft = DateParser.daysUntil(endDate)
        // Example: daysLeft 0 gives the "today" text inside the hot wrapper, 2 gives the plural
        // form with 2 as both quantity and format argument, and 5 goes to the else branch with the
        // short end date.
        return if (daysLeft <= MAX_DAYS_LEFT) {
            val dayLeftString = when (daysLeft == MIN_DAYS_LEFT) {
                true -> app.getString(R.string.catalog_promocodes_hot_today_left)
                false -> app.resources.getQuantityString(R.plurals.catalog_promocodes_hot_days_left, daysLeft, daysLeft)
            }
            app.getString(R.string.catalog_promocodes_hot, dayLeftString)
        } else {
            app.getString(R.string.catalog_promocodes_upto, shortDate.format(Date(endDate.time)))
        }
    }

    /**
     * Maps promocodes one-to-one and keeps input order, so an empty list yields an empty list; a
     * null backgroundColor is passed through to the item state unchanged.
     */
    private fun fromDTO(
        catalogPromocodes: List<CatalogPromocode>,
        @ColorRes backgroundColor: Int? = null,
        dmPadding: BasketPadding,
    ): List<CatalogPromocodeItem.State> = catalogPromocodes.map { catalogPromocode ->
        with(catalogPromocode) {
            CatalogPromocodeItem.State(
                id = id,
                dmPadding = dmPadding,

                date = formatExpireData(catalogPromocode),
                message = title,
                badgeIcon = PromoCodeType.getBadgeIconByType(type),
                isLimited = isLimited,

                promoCode = promoCode,

                backgroundColor = backgroundColor,

                onCopy = { text ->
                    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
                    nav.showMessage(app.getString(R.string.catalog_promocodes_promocode_has_been_copied), showActionSuccess = true)
                },

                onInfo = {
                    nav.openPromocodeInfo(
                        PromocodeInfoState(
                            description = catalogPromocode.title,
                            code = promoCode,
                            onlineShop = catalogUrl,
                            date = formatExpireData(catalogPromocode),
                            terms = fullDescription,
                            isLimited = isLimited,
                            id = code,
                        )
                    )
                },
            )
        }
    }

    /**
     * Catalog screen variant with no background color, 16 horizontal and 4 vertical padding.
     */
    fun generatePromocodesForCatalogOfPromocodes(catalogPromocodes: List<CatalogPromocode>): List<CatalogPromocodeItem.State> =
        fromDTO(catalogPromocodes, dmPadding = BasketPadding(start = 16f, top = 4f, end = 16f, bottom = 4f))

    /**
     * Product page variant with the same padding and colorSqueeze from the zoo resources as
     * background.
     */
    fun generatePromocodesForProduct(catalogPromocodes: List<CatalogPromocode>): List<CatalogPromocodeItem.State> =
        fromDTO(catalogPromocodes, backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorSqueeze, dmPadding = BasketPadding(start = 16f, top = 4f, end = 16f, bottom = 4f))

    companion object {
        // Bounds of the hot countdown: 0 selects the "today" text, and anything up to 3 inclusive
        // uses the day count.
        private const val MIN_DAYS_LEFT = 0
        private const val MAX_DAYS_LEFT = 3
    }
}
