/*
 * Turns a promo codes block from BlocksData into a standard main-page shelf state. mapPromocodes
 * builds a footer button, a header and a background through MainPageBlockMapper, then wraps them
 * around a content recycler state the caller has already built. The button click goes through
 * PromocodeButtonClickListener, which adds the discounts source to the URL.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import androidx.compose.ui.unit.dp

class PromocodesBlockMapper(
    val resManager: ResourceProvider,
    private val mainPageCommonStatesMapper: MainPageBlockMapper,
    private val blockApmEventsProcessor: ApmBlockReporter
) {

    /** The height of the shelf's placeholder and error views, in px. */
    val lazyHelper = lazy { DimensionUtils.toPx(160.dp) }

    /**
     * Reads only the title, subtitle, icon, color, background and button fields of promocodes; the
     * shelf's content is whatever state the caller passes.
     */
    fun mapPromocodes(
        promocodes: BlocksData.BlockData.Promocodes,
        blockId: String,
        state: RecyclerContainerItem.State,
        onUrlClick: ((String) -> Unit)?
    ) : StandardBlockItem.State {
        // This id is for the button; the shelf gets its own, so for blockId b1 they are
        // b1_main_page_promo_codes and b1_main_page_promo_codes_shelf.
        val id = "${blockId}_main_page_promo_codes"
        // The trailing null is positional after named arguments, which Kotlin accepts only while
        // each named one stays in its own position, so reordering them breaks the call.
        val promocodesButtonState = MainPageBlockMapper.createButtonState(
            buttonText = promocodes.buttonText,
            buttonUrl = promocodes.buttonUrl,
            buttonStateId = id,
            onButtonClick = PromocodeButtonClickListener(onUrlClick, promocodes),
            buttonColor = promocodes.buttonColor,
            buttonTextColor = promocodes.buttonTextColor,
            defaultFill = ButtonItem.Fill.EXTRA_9,
            null
        )
        // Fields go across as written: titleColor is passed as subtitle, subtitle as description,
        // subtitleColor as descriptionColor, and titleIcon wrapped as a URL image.
        val promocodesTitleState = mainPageCommonStatesMapper.createHeaderState(
            title = promocodes.title,
            subtitle = promocodes.titleColor,
            description = promocodes.subtitle,
            descriptionColor = promocodes.subtitleColor,
            logo = ImageValue.Url(promocodes.titleIcon)
        )
        val promocodesBackgroundState = mainPageCommonStatesMapper.createBackgroundState(
            color = promocodes.background
        )
        // The passed-in state becomes the shelf content unchanged.
        return StandardBlockItem.State(
            id = "${blockId}_main_page_promo_codes_shelf",
            contentState = state,
            backgroundState = promocodesBackgroundState,
            headerState = promocodesTitleState,
            footerButtonState = promocodesButtonState
        )
    }

}
