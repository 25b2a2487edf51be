/*
 * Defines the model and view contract for one goods thumbnail: State carries the image, quantity,
 * check flag, optional size and click callback, and a View shows it through bindState.
 */
package ru.melvilor.dmbonus.ui.express.goods.goods

import com.melvilor.recycli.adapters.RecyclerItem

class ExpressGoodsItem {

    interface View {

        fun bindState(state: State)
    }

    class State(
        val image: String?,
        val quantity: Int,
        val isChecked: Boolean = false,
        val sizeInDp: Int? = null,
        val cornerRadius: Float = 0f,
        val onClick: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String {
            // Items without an image all share this one id, and items with equal images share
            // theirs.
            return image ?: "ExpressGoodsItem@State"
        }

        override fun withView(): Class<out android.view.View>? {
            return null
        }
    }
}
