/*
 * Two shapes of demo list state: a list of headers with an optional search field, or one selected
 * group with its preview and items.
 */
package ru.melvilor.dmbonus.uidemo.model

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

sealed interface UiDemoListState {
    data class HeadersList(
        val search: TextFieldItem.State?,
        val data: List<RecyclerItem>
    ) : UiDemoListState
    data class SelectedGroup(
        val preview: List<RecyclerItem>,
        val previewBackgroundColorInt: Int?,
        val items: List<RecyclerItem>
    ) : UiDemoListState
}
