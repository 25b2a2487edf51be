package ru.melvilor.dmbonus.catalog.model.zoo

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand

/**
 *
 * ZooBrandsState - состояние списка "Бренды"
 *
 *  Loading - находится в состоянии загрузки
 *  Success - содержит отображаемый список
 *  Error   - находится в  состоянии ошибки
 *
 * */

sealed interface ZooBrandsState {
    /**
     * Only Success carries brands; Loading and Error are payload-free singletons, so equal
     * instances are identical.
     */
    data class Success(val list: List<Brand>) : ZooBrandsState
    data object Loading : ZooBrandsState
    data object Error : ZooBrandsState
}
