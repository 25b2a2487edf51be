package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

/**
 * Тип списка моделей для демки View Modifier
 */
enum class ViewModifierListType {
    /**
     * Reordering these constants changes their ordinal() values and values() order.
     */
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID_VERTICAL
}
