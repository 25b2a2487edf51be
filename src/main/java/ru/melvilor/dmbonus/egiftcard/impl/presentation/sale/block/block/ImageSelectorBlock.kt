package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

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
) : BaseDenominationBlock(generalExceptionHandlerDelegate) {

    private var images: List<ImageInfoModel> = emptyList()

    // Four empty placeholders are shown while the images are loading
    override fun createEmptyState(): Any = mapper.helperMapper.createContainer(
        LOADING_BLOCK_ITEM_ID,
        listOf(
            ImageSelectorItem.State(
                id = "image_selector_item_shimmer",
                images = List<ImageValue?>(4) { null },
                selectedImagePosition = 0,
                onSelected = {}
            )
        )
    )

    /**
     * A failure renders as an empty list, so the block takes no space instead of keeping the
     * placeholders.
     */
    override fun mapError(e: Throwable): Any = emptyList<Any>()

    override fun computeState(): Any {
        // Local snapshot, so the URL list and the selected index are both taken from the same list
        // even if images is reassigned.
        val images = images
        val savedOptionId = getSavedSaleOptionsUseCase.repository.data.giftCard.variantCode

        return mapper.helperMapper.createContainer(
            items = listOf(
                ImageSelectorItem.State(
                    id = IMAGE_SELECTOR_ITEM_ID,
                    images = images.map { ImageValue.Url(it.url) },
                    selectedImagePosition = images.indexOfFirst { savedOptionId == it.code }
                        .takeIf { it != -1 }
                        .orZeroInt(),
                    onSelected = ::onMiniatureClicked
                )
            )
        )
    }

    override fun onStop() {
        showLoading()
        launch {
            val result = try {
                Result.success(getImagesInfoUseCase.execute())
            } catch (e: Throwable) {
                exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess { imagesInfo ->
                if (imagesInfo.isNotEmpty()) {
                    images = imagesInfo
                    val oldSaleOptions = getSavedSaleOptionsUseCase.repository.data
                    val oldOptionId = oldSaleOptions.giftCard.variantCode
                    // The first image's code is saved only when nothing is saved yet, so a choice
                    // made earlier survives a reload.
                    if (oldOptionId.isEmpty()) {
                        putSavedSaleOptionsUseCase(
                            oldSaleOptions.copy(
                                giftCard = oldSaleOptions.giftCard.copy(
                                    variantCode = imagesInfo.firstOrNull()?.code.orEmpty()
                                )
                            )
                        )
                    }
                    update()
                } else {
                    // An empty response is handled as an error with no throwable.
                    handleError(null)
                }
            }.onFailure { e ->
                handleError(e)
            }
        }
    }

    /**
     * position indexes the images list that the item was built from.
     */
    private fun onMiniatureClicked(position: Int) {
        val oldSaleOptions = getSavedSaleOptionsUseCase.repository.data
        putSavedSaleOptionsUseCase(
            oldSaleOptions.copy(
                giftCard = oldSaleOptions.giftCard.copy(
                    variantCode = images[position].code
                )
            )
        )
        update()
    }

    companion object {
        private const val IMAGE_SELECTOR_ITEM_ID = "image_selector_item_id"
        private const val LOADING_BLOCK_ITEM_ID = "loading_block_item_id"
    }
}
