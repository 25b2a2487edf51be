/*
 * Reacts to a category state: only available categories overwrite the view model's providerId and
 * then trigger refresh; unavailable ones are ignored entirely.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItem

internal class SupportCategoryStateHandler(
    private val viewModel: ServicesSupportViewModel
) : (ServiceSupportCategoryItem.State) -> Unit {

    override fun invoke(it: ServiceSupportCategoryItem.State): Unit = with(viewModel) {
        if (it.available) {
            providerId = it.providerId
            refresh()
        }
    }

}
