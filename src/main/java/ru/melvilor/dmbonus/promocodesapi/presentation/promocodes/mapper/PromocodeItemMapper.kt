package ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

interface PromocodeItemMapper {

    /**
     * Defaulted parameters sit between required ones, so callers that skip a default must pass the
     * later arguments by name. onPromoAction is nullable, but the click, view and load callbacks
     * are required.
     */
    fun mapPromocodes(
        personalPromos: List<PromocodeEntity>,
        onPromoAction: ((PromocodeEntity) -> Unit)?,
        personalOfferButton: PromoCodeItem.Fill? = null,
        rect: DpRect,
        mainPageScreens: MainPageScreens? = null,
        blockData: BlocksData.BlockData.Promocodes? = null,
        isPersonal: Boolean,
        onPromoClick: (PromocodeEntity) -> Unit,
        onPromoViewed: (PromocodeEntity) -> Unit,
        onPromoLoaded: (PromocodeEntity, String?) -> Unit,
    ): ArrayList<PromoCodeItem>
}
