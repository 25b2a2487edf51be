/*
 * Turns a tapped filter tag into ServicesJournalFilterData and opens the service details with it,
 * the bound receiver being cast to ArticleViewModel. The tapped item's values are copied into a
 * ServicesJournalFilter. The view model's filtered contents, full contents and the selected values
 * of the first header filters block are sent along.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilter
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentFilters
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy

class FilterSubmitHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(state: TagItemLegacy.State) {
        val viewModel = receiver as ArticleViewModel
        val item = state.data
        // Tags whose data is not a ServicesContentFilters.Item are ignored.
        if (item is ServicesContentFilters.Item) {
            // Each list and map is passed as a fresh mutable copy. A null articleData yields empty
            // contents and an empty enabled-filter map.
            viewModel.navServices.showServiceDetails(ServicesJournalFilterData(
                filter = ServicesJournalFilter(
                    key = item.key,
                    title = item.title,
                    items = item.values.map { value ->
                        ServicesJournalFilterItem(
                            text = value.text,
                            value = value.value,
                            isChecked = value.isChecked
                        )
                    }.toCollection(ArrayList()),
                    isMultiple = item.isMultiple
                ),
                contentsFiltered = viewModel.articleFilters.toMutableList(),
                contents = viewModel.articleData?.contents ?: emptyList(),
                enabledFilters = (viewModel.articleData?.headerPinContents?.filterIsInstance<ServicesContentFilters>()
                    ?.firstOrNull()?.let { ArticleViewModel.collectSelectedItems(it) } ?: emptyMap()).toMutableMap()
            ))
        }
    }
}
