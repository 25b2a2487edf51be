package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Элемент отображения, объединяющий тайтл и список view-элементов.
 *
 * @param title заголовок группы.
 * @param items список элементов.
 */
data class ViewModifierGroup(
    val title: String,
    val items: List<RecyclerItem>
) {
    /**
     * Replaces the generated toString, so logs show the label UiDemoViewModifierMapperItem with
     * title and items.
     */
    override fun toString(): String = "UiDemoViewModifierMapperItem(title=$title, items=$items)"
}
