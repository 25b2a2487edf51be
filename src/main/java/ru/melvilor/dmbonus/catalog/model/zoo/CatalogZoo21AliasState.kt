package ru.melvilor.dmbonus.catalog.model.zoo

/**
 *
 * CatalogZoo21AliasState - состояние алиаса
 *
 * @alias - сам алиас
 * @name - название алиаса
 * */
data class CatalogZoo21AliasState(
    val alias: String,
    val name: String,
)
