package ru.melvilor.dmbonus.cabinet.presentation.main

import io.reactivex.rxjava3.functions.Consumer

/**
 * Лямбда приёмник, для обработки списка избранного товаров.
 */
internal class ListSizeConsumer(private val cabinet: CabinetMainViewModel): Consumer<List<*>> {
    /**
     * If cabinetCounters is null it stays null, but loadCounters still runs. Example: a list of 3
     * items sets favoritesCount to 3.
     */
    override fun accept(it: List<*>) {
        // Создание новой модели данных.
        cabinet.cabinetCounters = cabinet.cabinetCounters?.copy(favoritesCount = it.size)

        // Обновление UI.
        cabinet.loadCounters()
    }
}
