package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

/**
 * Источник данных для отображения демо-элементов в списках.
 */
interface ViewModifierGroupProvider {
    /**
     * Returns the groups to display, each with a title and items.
     */
    fun getGroups(): List<ViewModifierGroup>
}
