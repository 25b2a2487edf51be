/*
 * Holds the recycler item state for a single brand entry, with its id, search query, suggestion
 * text, an icon resource or image URL, and an optional Brand with a click callback that receives
 * it.
 */
package ru.melvilor.dmbonus.ui.brandcarousel

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand

class BrandItem
{
    interface View
    {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val searchQuery: String,
        val suggestionText: String,
        val icon: Int = 0,
        val imageUrl: String? = null,
        val brand: Brand? = null,
        val brandClicked: ((Brand) -> Unit)? = null
    ) : RecyclerItem
    {
        override fun withView(): Class<*>? = null
        override fun provideId(): String = id
    }
}
