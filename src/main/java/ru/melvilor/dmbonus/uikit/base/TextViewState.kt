package ru.melvilor.dmbonus.uikit.base

/**
 * Состояние [TextView]
 */
data class TextViewState(
    /**
     * Текущий текст
     */
    val currentText: String,

    /**
     * Начальная позиция выделения
     */
    val selectionStart: Int,

    /**
     * Конечная позиция выделения
     */
    val selectionEnd: Int
)
