/*
 * Describes one goods thumbnail in the basket preview: a RecyclerItem state with the image link,
 * quantity, check mark, optional square size and image fallbacks, plus the view contract that
 * binds it.
 */
package ru.melvilor.dmbonus.ui.express

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R

class BasketGoodsThumbItem {
    /**
     * Missing images fall back to the nophoto drawable unless errorResId is given; sizeInDp null
     * keeps the view's current size.
     */
    class State(
            val image: String?,
            val quantity: Int,
            val isChecked: Boolean = false,
            val sizeInDp: Int? = null,
            val cornerRadius: Float = 0f,
            val errorResId: Int? = R.drawable.nophoto,
            val placeholderResId: Int? = null,
            val onClick: (() -> Unit)? = null
    ) : RecyclerItem {
        /** The goods preview's form (BasketGoodsPreviewItemView): the image link as url, the error and placeholder images under their names there. */
        constructor(
            url: String?,
            quantity: Int,
            isChecked: Boolean = false,
            sizeInDp: Int? = null,
            imageErrorRes: Int? = R.drawable.nophoto,
            imagePlaceholderRes: Int? = null,
            cornerRadius: Float = 0f,
            onClick: (() -> Unit)? = null
        ) : this(url, quantity, isChecked, sizeInDp, cornerRadius, imageErrorRes, imagePlaceholderRes, onClick)

        /**
         * Thumbnails without an image all share one fixed id, while two thumbnails with the same
         * link also share an id.
         */
        override fun provideId(): String = image ?: "ExpressGoodsItem@State"
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
