/*
 * Applies each emitted item list to the fragment's content screen. It sets the background from the
 * view model's palette, attaches the shared view pool to content-block items and updates the
 * refresh and header-offset state. It then binds the list to the adapter and shows or hides the
 * empty view.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import android.view.View
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItem
import ru.melvilor.dmbonus.utils.dpToPx

class JournalLayoutCollector(
    val fragment: ServicesJournalArticleFragment
) : FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        fragment.binding.rootView.setBackgroundColor(fragment.viewModel.colorPalette.background)

        // Every content block shares the fragment's view pool
        var isContentBlockLoading = false
        value.forEach {
            if (it is ServicesContentBlockItem.State) {
                it.recyclerViewPool = fragment.recycledViewPool
                isContentBlockLoading = true
            }
        }

        // True only if the first item is a content-block State with isTop set to true. An empty
        // list gives false.
        fragment.isRefreshing = (value.firstOrNull() as? ServicesContentBlockItem.State)?.isTop == true

        val contentAdapterLocal = fragment.contentAdapter
        if (contentAdapterLocal != null) {

            // The divider height defaults to 4 dp when the style or its value is null.
            fragment.headerOffset = dpToPx((fragment.viewModel.articleStyle?.blockDividerHeightDp ?: 4).dp)

            // Recreate the layout manager only when the offset has changed
            if (fragment.journalLayoutManager?.offset != fragment.headerOffset) {
                fragment.journalLayoutManager = ServicesJournalArticleFragment.JournalLayoutManager(
                    context = fragment.context,
                    adapter = contentAdapterLocal,
                    headerOffset = fragment.headerOffset
                )
            }
            fragment.binding.contentRecyclerView.layoutManager = fragment.journalLayoutManager

            contentAdapterLocal.bindState(value)
        }

        // The empty view is hidden whenever at least one content-block State item was found, even
        // when no adapter exists.
        fragment.binding.emptyView.visibility = if (isContentBlockLoading) View.GONE else View.VISIBLE
    }
}
