/*
 * Keeps the goods list's shop-type switcher in sync with the shared BaseGoodsListViewModel, which
 * must be assigned before any method runs. A shop change resets and reloads the list through the
 * view model. The switcher state is then built from the current filter and two goods counts, and
 * published through filterShopTypeViewState. That state is null until it is first built or after a
 * reset.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import android.app.Application

import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.filtershoptype.FilterShopType

import utils.countGoods

class ShopsFilterDelegate(
    private val app: Application
) {
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    val filterShopTypeViewState = MutableLiveData<FilterShopType.State?>()
    var express: Boolean = false

    /**
     * Does nothing when there is no filter or the type is unchanged; otherwise clears dependent
     * filter fields before the switch, drops the initial list and reloads.
     */
    fun filterByShopType(shopType: ShopType) {
        baseGoodsListViewModel.goodsFilter?.let {
            if (it.shopType != shopType) {
                it.clearAfterChangingShopType()
                it.shopType = shopType
                baseGoodsListViewModel.setGoodsListInitial(null)
                baseGoodsListViewModel.loadInitial()
            }
        }
    }

    /**
     * The lambda picks the opposite shop's counter, e.g. under ZOOZAVR it reads
     * detskyMirGoodsCount; a null result becomes 0.
     */
    fun getGoodsCountFoundInAnotherShopType(): Int {
        val goodsList = baseGoodsListViewModel.goodsList
        val filter = baseGoodsListViewModel.goodsFilter
        return goodsList.countGoods(filter?.shopType) { list, shopType ->
            when (shopType) {
                ShopType.DETSKY_MIR -> list.zoozavrGoodsCount
                ShopType.ZOOZAVR -> list.detskyMirGoodsCount
            }
        } ?: 0
    }

    fun getGoodsCountFoundInMainShopType(): Int {
        return baseGoodsListViewModel.goodsList?.meta?.length ?: 0
    }

    fun handleFilterShopTypeViewState() {
        val mainShopType = getGoodsCountFoundInMainShopType()
        val anotherShopType = getGoodsCountFoundInAnotherShopType()
        // The switcher shows only when the other shop has goods, a list is loaded and express is
        // off.
        val visible = anotherShopType != 0 && baseGoodsListViewModel.goodsList != null && !express
        // первое значение — количество для Детского мира, второе — для Зоозавра
        val count = when (baseGoodsListViewModel.goodsFilter?.shopType) {
            ShopType.DETSKY_MIR -> mainShopType to anotherShopType
            ShopType.ZOOZAVR -> anotherShopType to mainShopType
            null -> null
        }
        // With no shop type both counts fall back to 0.
        val (detskymirCount, zoozavrCount) = count ?: (0 to 0)

        // Without a filter the switcher marks DETSKY_MIR as current.
        val currentShopType = baseGoodsListViewModel.goodsFilter?.shopType ?: ShopType.DETSKY_MIR
        filterShopTypeViewState.value = FilterShopType.State(visible, currentShopType, detskymirCount, zoozavrCount)
    }

    fun resetFilterShopTypeViewState() {
        filterShopTypeViewState.value = null
    }
}
