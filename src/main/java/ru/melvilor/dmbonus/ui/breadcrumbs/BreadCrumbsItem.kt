/*
 * Bundles a breadcrumb trail of categories, with callbacks for a category click and a root click,
 * as a recycler item.
 */
package ru.melvilor.dmbonus.ui.breadcrumbs

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.Category

class BreadCrumbsItem() {
    interface View {
        fun bindState(state: State)
    }
    data class State(
        val id: kotlin.String,
        val breadCrumbs: List<Category>,
        val categoryClicked: (Category) -> Unit,
        val rootClicked: () -> Unit
    ) : RecyclerItem {
        /**
         * Identity comes from the caller-given id.
         */
        override fun provideId(): String {
            return id
        }
    }
}
