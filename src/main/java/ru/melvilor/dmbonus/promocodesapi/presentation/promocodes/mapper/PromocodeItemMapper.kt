/*
 * Declares how catalog promo codes become UI list items. One call takes the promos, a layout rect,
 * optional main-page screens and block data, and the callbacks, and returns a mutable list of item
 * states.
 */
package ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

interface PromocodeItemMapper {

    /**
     * The personal offer button, main-page screens and block data default to null, so callers may
     * omit them. onPromoAction may itself be null, unlike the three required callbacks.
     */
    fun mapPromocodes(
        personalPromos: List<CatalogPromocode>,
        onPromoAction: ((String) -> Unit)?,
        personalOfferButton: PromoCodeItem.Fill? = null,
        rect: DpRect,
        mainPageScreens: MainPageScreens? = null,
        blockData: BlocksData.BlockData.Promocodes? = null,
        isPersonal: Boolean,
        onPromoClick: (String) -> Unit,
        onPromoViewed: (String) -> Unit,
        onPromoLoaded: (String, String) -> Unit,
    ): ArrayList<PromoCodeItem.State>
}
