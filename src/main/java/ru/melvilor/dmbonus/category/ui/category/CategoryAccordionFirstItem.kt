package ru.melvilor.dmbonus.category.ui.category

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

/**
 * First item of the category accordion
 */
class CategoryAccordionFirstItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * State of item
     *
     * @param enabled - is click enabled
     * @param category - clicked category
     * @param selected - is current category selected
     * @param onClick - listener of click
     */
    data class State(
        val id: String,
        val title: String,
        val alias: String,
        val level: Int,
        val enabled: Boolean,
        val category: Category,
        val selected: Boolean,
        val onClick: (Category) -> Unit
    ) : RecyclerItem {

        /**
         * Keeps the default RecyclerItem comparison; no field is compared specially here.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        /**
         * Identity is the id field alone, so a changed title or selection is the same item.
         */
        override fun provideId(): String = id
    }
}
