package ru.melvilor.dmbonus.catalog.model.zoo

import ru.melvilor.dmbonus.catalog.model.RootCatalogTileModel

/**
 *
 * ZooListState - состояние списка зоо-категорий
 *
 *  Loading - находится в состоянии загрузки
 *  Success - содержит отображаемый список
 *  Error   - находится в  состоянии ошибки
 *
 * */
sealed interface ZooListState {
    data object Loading : ZooListState
    /**
     * Only Success carries tiles; Loading and Error are data objects with nothing to render.
     */
    data class Success(val list: List<RootCatalogTileModel>) : ZooListState
    data object Error : ZooListState
}
