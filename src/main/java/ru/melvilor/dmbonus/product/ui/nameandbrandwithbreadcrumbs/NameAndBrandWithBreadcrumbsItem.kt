/*
 * Holds the immutable data for a row with a title, an optional brand image and a breadcrumb list,
 * plus the contract a view implements to render it.
 */
package ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ImageState

internal class NameAndBrandWithBreadcrumbsItem {
    data class State(
        val id: String,
        val brandId: String,
        val title: CharSequence,
        val imageState: ImageState?,
        val onClickBrand: (String, String) -> Unit,
        val breadCrumbs: List<RecyclerItem> = emptyList()
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
