package ru.melvilor.dmbonus.catalog.api

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogFastFiltersDelegate

/**
 * Роль: слой отображения списка каталога.
 */
interface CatalogListView {

    /**
     * Обновляет список отображаемых элементов каталога.
     *
     * @param items Список элементов RecyclerItem для отображения.
     * @param animate Флаг, указывающий, следует ли использовать анимацию при обновлении списка.
     */
    fun setItems(
        items: List<@JvmSuppressWildcards RecyclerItem>,
        animate: Boolean,
    )

    /**
     * Очищает список отображаемых элементов каталога.
     */
    fun clearItems()

    object FastFilterDefaults {

        /**
         * Применить состояние быстрых фильтров к делегату.
         *
         * @param filtersFastContainerDelegate делегат контейнера быстрых фильтров
         * @param showPromo показывать ли промо
         * @param defaultsMask битовая маска аргументов, для которых берутся значения по умолчанию
         */
        @JvmStatic
        fun applyFastFilters(filtersFastContainerDelegate: CatalogFastFiltersDelegate,
                             showPromo: Boolean,
                             defaultsMask: Int) {
            // Bit 1 of defaultsMask turns the first argument to false and bit 2 forces showPromo
            // to false; the third argument is always true. For example, mask 3 passes false,
            // false, true.
            filtersFastContainerDelegate.buildFastFiltersState(
                (defaultsMask and 1) == 0,
                if ((defaultsMask and 2) != 0) false else showPromo,
                true
            )?.let {
                // The live data is updated only for a non-null state; a null result leaves the
                // current value in place.
                filtersFastContainerDelegate.filtersFastLiveData.value = it
            }
        }
    }
}
