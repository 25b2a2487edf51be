/*
 * Holds ids of unavailable goods with a separately stored count.
 */
package ru.melvilor.dmbonus.ui.storesmap

data class UnavailableGoodsListInfo(
    val idList: List<String>,
    val unavailableGoodsCount: Int
)
