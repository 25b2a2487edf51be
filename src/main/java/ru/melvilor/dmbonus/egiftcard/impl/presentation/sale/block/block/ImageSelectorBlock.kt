/*
 * Loads the gift card's image options and shows them as a row of miniatures, with one highlighted
 * to match the variant code saved in the shared sale options. A placeholder row is shown until
 * loading finishes. The load runs in onStop: a non-empty result is stored in images, and if no
 * variant code has been saved yet the first image's code becomes the default. An empty result or a
 * thrown error goes to handleError, and mapError then shows nothing. Tapping a miniature saves
 * that image's code and refreshes, so computeState moves the highlight from the saved code.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.ImageInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.LoadSaleOptionsFeeUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.SalePartMapper
import ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.CallerFinder

class ImageSelectorBlock(
    private val getImagesInfoUseCase: LoadSaleOptionsFeeUseCase,
    private val mapper: SalePartMapper,
    private val getSavedSaleOptionsUseCase: GetSavedSaleOptionsUseCase,
    private val putSavedSaleOptionsUseCase: SaveSaleOptionsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * Loaded options, empty until a non-empty load succeeds; positions match the miniature
     * positions, so a click position indexes straight into this list.
     */
    private var images: List<ImageInfoModel> = emptyList()

    // Four empty placeholders are shown while the images are loading
    override fun createEmptyState(): List<RecyclerItem> = mapper.helperMapper.createContainer(
        LOADING_BLOCK_ITEM_ID,
        listOf(
            ImageSelectorItem.State(
                id = "image_selector_item_shimmer",
                miniatureImages = List<ImageValue?>(4) { null },
                selectedIndex = 0,
                onMiniatureClicked = {}
            )
        )
    )

    /**
     * A failed or empty load renders no items at all, so the selector drops out of the screen
     * instead of showing an error row.
     */
    override fun mapError(e: Throwable): List<RecyclerItem> = emptyList()

    override fun computeState(): List<RecyclerItem> {
        // Reads the field once, so the URL mapping and the index search below both use the same
        // list.
        val images = images
        val savedOptionId = getSavedSaleOptionsUseCase.repository.data.giftCard.variantCode

        // The selected index is the position of the saved code, e.g. codes [a, b, c] with "b"
        // saved gives 1; an unknown or empty code yields -1, which is turned into null so
        // orZeroInt can supply the fallback index 0 (the first miniature).
        return mapper.helperMapper.createContainer(
            value = listOf(
                ImageSelectorItem.State(
                    id = IMAGE_SELECTOR_ITEM_ID,
                    miniatureImages = images.map { ImageValue.Url(it.url) },
                    selectedIndex = images.indexOfFirst { savedOptionId == it.code }
                        .takeIf { it != -1 }
                        .orZeroInt(),
                    onMiniatureClicked = ::onMiniatureClicked
                )
            )
        )
    }

    override fun onStop() {
        update()
        launch {
            // Catches here so the error is reported through ErrorReporter before the failure
            // branch hands it to handleError.
            val result = try {
                Result.success(getImagesInfoUseCase.execute())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess { imagesInfo ->
                if (imagesInfo.isNotEmpty()) {
                    images = imagesInfo
                    val oldSaleOptions = getSavedSaleOptionsUseCase.repository.data
                    val oldOptionId = oldSaleOptions.giftCard.variantCode
                    // A default is written only when nothing is saved, so a code chosen earlier
                    // survives a reload.
                    if (oldOptionId.isEmpty()) {
                        putSavedSaleOptionsUseCase.save(
                            oldSaleOptions.copy(
                                giftCard = oldSaleOptions.giftCard.copy(
                                    variantCode = imagesInfo.firstOrNull()?.code.orEmpty()
                                )
                            )
                        )
                    }
                    refreshState()
                } else {
                    // An empty list counts as a failure, so it takes the same mapError path as a
                    // thrown error.
                    handleError(NoSuchElementException())
                }
            }.onFailure { e ->
                handleError(e)
            }
        }
    }

    /**
     * Copies the current sale options, changing only giftCard.variantCode, then refreshes so the
     * highlight follows the saved code.
     */
    private fun onMiniatureClicked(position: Int) {
        val oldSaleOptions = getSavedSaleOptionsUseCase.repository.data
        putSavedSaleOptionsUseCase.save(
            oldSaleOptions.copy(
                giftCard = oldSaleOptions.giftCard.copy(
                    variantCode = images[position].code
                )
            )
        )
        refreshState()
    }

    companion object {
        private const val IMAGE_SELECTOR_ITEM_ID = "image_selector_item_id"
        private const val LOADING_BLOCK_ITEM_ID = "loading_block_item_id"
    }
}
