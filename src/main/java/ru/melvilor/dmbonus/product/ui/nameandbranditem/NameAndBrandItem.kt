/*
 * Describes one list row holding a product title with its brand name, brand logo and a brand-tap
 * callback; State is the row's data, and View is anything that can show it.
 */
package ru.melvilor.dmbonus.product.ui.nameandbranditem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ImageState

class NameAndBrandItem {

    interface View {
        fun bindState(state: State)

    }

    data class State(
        val id: String,
        val brandId: String,
        val title: CharSequence,
        val brandName: CharSequence?,
        val imageState: ImageState?,
        val onClickBrand: (brandId: String, title: String) -> Unit
    ) : RecyclerItem {
        /**
         * Only id is reported as the row's identity; brandId, title and the rest play no part
         * here.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

}
