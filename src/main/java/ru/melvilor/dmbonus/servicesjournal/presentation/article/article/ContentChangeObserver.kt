/*
 * Observes filter results and merges them into the view model's article data. Inside the pinned
 * header contents, the filter whose key matches the result gets its values replaced. The filtered
 * content list is then stored and the state is rebuilt. Nothing happens while articleData is null.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterData
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentFilters

internal class ContentChangeObserver(private val fragment: ArticleViewModel) : Observer<ServicesJournalFilterData> {
    override fun onChanged(it: ServicesJournalFilterData) {
        fragment.articleData?.let { articleData ->
            fragment.articleData = articleData.copy(headerPinContents = articleData.headerPinContents.map { pinContent ->
                if (pinContent is ServicesContentFilters) {
                    // Only the item whose key equals the returned filter key is rebuilt. It keeps
                    // its key, title and isMultiple but takes its values, with their checked
                    // flags, from the result. Other items and pin contents that are not
                    // ServicesContentFilters pass through unchanged.
                    pinContent.copy(items = pinContent.items.map { item ->
                        if (item.key == it.filter.key) ServicesContentFilters.Item(
                            key = item.key,
                            title = item.title,
                            values = it.filter.items.map { value ->
                                ServicesContentFilters.Item.Value(
                                    text = value.text,
                                    value = value.value,
                                    isChecked = value.isChecked
                                )
                            },
                            isMultiple = item.isMultiple
                        ) else item
                    }).also { contentFilters ->
                        ArticleViewModel.collectSelectedItems(contentFilters)
                    }
                } else pinContent
            })
            // Both the new article copy and the filtered contents are assigned before updateState
            // is called.
            fragment.articleFilters = it.contentsFiltered
            fragment.updateState()
        }
    }
}
