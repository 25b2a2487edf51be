/*
 * Keeps an in-memory, newest-first list of scanned goods in a BehaviorSubject that starts empty.
 * getGoods reads the latest list, and flowOfScannedGoods gives each new collector the current list
 * and then every later change.
 */
package ru.melvilor.dmbonus.data.scanner

import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.asFlow
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class ScannedGoodsStore : ru.melvilor.dmbonus.domain.scanner.ScannedGoodsStore {

    val goodsSubject = BehaviorSubject.createDefault<List<Goods>>(listOf())

    override fun addGoods(goods: Goods) {
        val list = goodsSubject.value ?: return
        val mutableList = list.toMutableList()
        // An existing entry with the same id is dropped before the new one goes in at index 0.
        // Rescanning therefore moves an item to the top without duplicating it.
        mutableList.find { it.id == goods.id }?.let(mutableList::remove)
        mutableList.add(0, goods)
        goodsSubject.onNext(mutableList)
    }

    override fun removeGoods(goods: Goods) {
        val list = goodsSubject.value ?: return
        val mutableList = list.toMutableList()
        mutableList.find { it.id == goods.id }?.let(mutableList::remove)
        goodsSubject.onNext(mutableList)
    }

    override fun getGoods() : List<Goods> {
        return goodsSubject.value ?: emptyList()
    }

    override fun flowOfScannedGoods() = goodsSubject.asFlow()

}
