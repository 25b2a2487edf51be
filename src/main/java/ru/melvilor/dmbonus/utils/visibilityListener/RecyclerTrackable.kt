package ru.melvilor.dmbonus.utils.visibilityListener

import androidx.recyclerview.widget.RecyclerView

/**
 * Интерфейс для отслеживания видимости элемента в [RecyclerView]
 */
interface RecyclerTrackable {
    /**
     * Список, в котором находится элемент
     */
    val recyclerView: RecyclerView

    /**
     * Ключ элемента
     */
    val viewKey: String?
}
