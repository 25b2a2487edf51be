/*
 * Contract for a suspending patch over a goods list, returning a Boolean.
 */
package ru.melvilor.dmbonus.utils.domain.goodspatcher

interface GoodsPatcher {

    suspend fun patchGoods(goods: List<Any?>, checkFlag: Boolean = true, forceFlag: Boolean = false): Boolean
}
