/*
 * Forwards each category delivered to this lifecycle observer to the view model's setCategory.
 */
package ru.melvilor.dmbonus.filters2.presentation

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class CategoryObserver(private val presenter: FiltersSecondViewModel) : Observer<Category> {
    override fun onChanged(category: Category) {
        presenter.setCategory(category)
    }
}
