/*
 * Builds the recycler items for a gift-card info block: a title, one row per text loaded from the
 * repository with an icon picked by position, and a "more info" button. Until texts arrive,
 * createEmptyState supplies shimmer placeholders and computeState returns nothing. onStop calls
 * update and then launches the load; on success it stores the list in texts and calls
 * refreshState, which rebuilds the items through computeState. A failed load is reported through
 * the error reporter and passed to handleError, and mapError turns any error into an empty list.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetGiftCardRepositoryUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.GiftCardImagesMapper
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.RecyclerContainerMapper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class AboutTextsBlock(
    val getAboutTextsUseCase: GetGiftCardRepositoryUseCase,
    val mapper: GiftCardImagesMapper,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * Stays null until the load in onStop succeeds, and only that coroutine writes it; while it is
     * null computeState yields an empty list.
     */
    var texts: List<String>? = null

    override fun mapError(error: Throwable): List<RecyclerItem> = emptyList()

    /**
     * The placeholder layout is a 226dp title bar, three text lines, then a 125dp bar in the
     * button's slot. All bars share the mapper's icon size as height and its spacing as corner
     * radius, inside a transparent container.
     */
    override fun createEmptyState(): List<RecyclerItem> {
        val shimmerItems = ArrayList<RecyclerItem>()
        val height = GiftCardImagesMapper.iconSize
        val cornerRadius = GiftCardImagesMapper.spacing
        shimmerItems.add(ShimmerItem.State("header_title_shimmer", DimensionUtils.dpToPx(226.dp), height, R.color.base_light3, DpRectPresets.presetRect028, cornerRadius, null))
        // Index 0 gives 325dp, 1 gives 268dp and 2 gives 313dp, and the index in each id keeps the
        // three placeholders distinct.
        val lineShimmers = List(3) { index ->
            val width = when (index) {
                0 -> DimensionUtils.dpToPx(325.dp)
                1 -> DimensionUtils.dpToPx(268.dp)
                else -> DimensionUtils.dpToPx(313.dp)
            }
            ShimmerItem.State("header_shimmer_$index", width, height, R.color.base_light3, DpRectPresets.presetRect097, cornerRadius, null)
        }
        shimmerItems.addAll(lineShimmers)
        shimmerItems.add(ShimmerItem.State("header_more_info_shimmer", DimensionUtils.dpToPx(125.dp), height, R.color.base_light3, DpRectPresets.presetRect109, cornerRadius, null))
        return mapper.helperMapper.createContainer("loading_block_item_id", shimmerItems, ColorValue.Res(R.color.colorTransparent), DpRectPresets.presetRect031)
    }

    override fun computeState(): List<RecyclerItem> {
        // Reading the var into a local lets the null check smart-cast, because the loader can
        // replace texts at any time.
        val textItems = texts
        if (textItems != null) {
            // The safe call means a click does nothing while no view is attached.
            val clicker: () -> Unit = {
                view?.setValueText("questions_block_item_id")
            }
            val resManager = mapper.resManager
            // Each text is also its row's id, so two equal texts give two rows with the same id.
            // Icons are matched by position and getOrNull yields no icon past the end; for
            // example, 4 texts and 3 icons leave the fourth row without one.
            val categoryItems = textItems.mapIndexed { index, text ->
                CategoryItem.State(
                    id = text,
                    title = TextValueState(text, TextStyleValue.Res(R.style.Regular_100_BaseDark)),
                    leadingIcon = mapper.icons.getOrNull(index),
                    hasDivider = false
                )
            }
            val textValueState = TextValueState(resManager.getString(R.string.gift_certificates_more_info), TextStyleValue.Res(R.style.Regular_100_BaseDark))
            val button = ButtonNarrowItem.State(
                "button_narrow",
                textValueState,
                ButtonNarrowItem.Fill.PRIMARY,
                ButtonNarrowItem.Size.LARGE,
                margins = DpRectPresets.presetRect109,
                onClick = clicker
            )
            val title = TitleItem.State(
                "test_title",
                resManager.getString(R.string.gift_certificates_title),
                dmPadding = DpRectPresets.presetRect029,
                titleStyle = R.style.Bold_160B_BaseDark
            )
            // Items go in a fixed order: title, then the text rows, then the button.
            return mapper.helperMapper.createContainer(
                "about_texts_block_item_id",
                listOf<RecyclerItem>(title) + categoryItems + button,
                ColorValue.Res(R.color.colorTransparent),
                DpRectPresets.presetRect031
            )
        }
        return emptyList()
    }

    override fun onStop() {
        update()
        launch {
            // Any Throwable from the repository is caught here instead of escaping the coroutine,
            // reported with the two flags as passed, and wrapped in a Result.
            val result = try {
                Result.success(getAboutTextsUseCase.repository.getAboutTexts())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            // texts is assigned before refreshState, so the rebuild sees the new list.
            result.onSuccess {
                texts = it
                refreshState()
            }
            result.onFailure { handleError(it) }
        }
    }
}
