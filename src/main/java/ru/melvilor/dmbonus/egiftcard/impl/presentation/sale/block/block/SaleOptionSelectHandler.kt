/*
 * A function reference bound to an ImageSelectorBlock that takes an image index and saves that
 * image's code into the saved sale options. It reads the current saved data from the getter's
 * repository and writes a copy back through the put use case. An index outside the images list
 * saves an empty code.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import kotlin.jvm.internal.FunctionReferenceImpl

class SaleOptionSelectHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Int, Unit> {

    override fun invoke(index: Int) {
        val imageSelectorBlock = receiver as ImageSelectorBlock
        val code = imageSelectorBlock.images.getOrNull(index)?.code ?: ""
        val putSavedSaleOptionsUseCase = imageSelectorBlock.putSavedSaleOptionsUseCase
        val getSavedSaleOptionsUseCase = imageSelectorBlock.getSavedSaleOptionsUseCase
        // Only the gift card's first field (the selected image code) is replaced; all other saved options stay.
        putSavedSaleOptionsUseCase.save(
            getSavedSaleOptionsUseCase.repository.data.copy(
                getSavedSaleOptionsUseCase.repository.data.giftCard.copy(code)
            )
        )
    }
}
