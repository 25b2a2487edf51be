/*
 * Fills a LazyListScope with two sections, each headed by a themed label: rows from the current
 * itemsState value, then rows from the fixed string list, each row drawn by its callback.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

/**
 * Собираем контент для списка демо
 */
class LazyListContentBuilder(
    private val items: List<String>,
    private val itemsState: State<List<Item>>,
    private val itemContent: (item: Item) -> Unit,
    private val extraItemContent: (item: String) -> Unit
) : (LazyListScope).() -> Unit {

    override fun invoke(params: LazyListScope) {
        with(params) {
            item(content = themedLabelLambda)
            // Reads the state's current value when the list content is built.
            items(itemsState.value) { item ->
                itemContent(item)
            }
            item(content = themedLabelSecondaryLambda)
            items(items) { item ->
                extraItemContent(item)
            }
        }
    }
}
