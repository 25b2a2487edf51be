/*
 * Parcelable arguments for the all-questions screen, built from either a bare product id or a
 * whole ReviewProduct; both expose productId.
 */
package ru.melvilor.dmbonus.reviews_api.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct

sealed interface AllProductQuestionArgs : Parcelable {

    val productId: String

    @Parcelize
    data class ByProductId(override val productId: String) : AllProductQuestionArgs

    @Parcelize
    data class ByProduct(val product: ReviewProduct) : AllProductQuestionArgs {

        /**
         * Read from product when the object is constructed.
         */
        override val productId: String = product.productId
    }
}
