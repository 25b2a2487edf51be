/*
 * Supplies the count picker with a title, a value range and a load state, and hands the chosen
 * count back. start reads the goods from the exchanger and the options from the arguments, and
 * takes the starting count from the basket. It then either uses the goods' own maximum or loads
 * the product to get it. pushResult stores a Result under the id read in start, so start must run
 * first.
 */
package ru.melvilor.dmbonus.presentation.countselection

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import javax.inject.Inject
import kz.LocationRepository
import my.BasketRepository
import pv.d_2
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import rz.ProductCardRepository
import yd.RxUtils

class CountSelectionViewModel @Inject constructor(
    private val productCardRepository: ProductCardRepository,
    val basketRepository: BasketRepository,
    val exchanger: Exchanger,
    val app: Application,
    val nav: Navigator,
    val locationRepository: LocationRepository
) : BaseViewModel() {

    private lateinit var forId: String
    private var goods: Goods? = null
    private var windowTitle = ""
    private var loadExternal = false
    private var from = 0
    private var to = 100
    private var initial = 50
    private var useProvidedGoods = false

    data class PickerState(val from: Int, val to: Int, val initial: Int)
    data class Result(val goods: Goods, val count: Int = 0)

    val titleState = MutableLiveData<String>()
    val pickerState = MutableLiveData<PickerState>()
    val requestState = MutableLiveData<RequestState>(RequestState.Idle)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {

        goods = exchanger.getDataCallback("COUNT_SELECTION_GOODS") as Goods?
        forId = arguments.getString("FOR_ID_STATE_KEY", "")
        windowTitle = arguments.getString("TITLE_STATE_KEY", "")

        from = arguments.getInt("COUNT_SELECTION_MIN", 0)
        useProvidedGoods = arguments.getBoolean("COUNT_USE_PROVIDED_GOODS", false)
        /**
         * Starts at the basket count for the goods, or at 0 when no goods were passed.
         */
        initial = goods?.let { basketRepository.getCount(it.id) } ?: 0

        titleState.value = windowTitle

        if (useProvidedGoods) {
            // With no goods, the upper bound falls back to 1, giving a range of from..1.
            to = goods?.realMaxQuantity ?: 1
            updatePicker()
        } else {
            loadProduct()
        }
    }

    private fun loadProduct() {
        // With no goods, an empty id is requested. handleLoadStarted, handleLoadError and
        // handleProductLoaded are attached through l, j and m, and y is called last.
        RxUtils.applySchedulers(productCardRepository.getProduct(goods?.id ?: "", locationRepository.getCurrentLocation().iso))
            .l { handleLoadStarted(it) }
            .j { handleLoadError(it) }
            .m { handleProductLoaded(it) }
            .y()
    }

    private fun handleProductLoaded(product: Product) {
        requestState.value = RequestState.Idle
        // fillAfter runs with the same location code as the request before realMaxQuantity is read
        // as the upper bound.
        product.item.fillAfter(locationRepository.getCurrentLocation().iso)
        to = product.item.realMaxQuantity
        updatePicker()
    }

    private fun updatePicker() {
        pickerState.value = PickerState(from, to, initial)
    }

    fun pushResult(number: Int) {
        // Nothing is stored when no goods were passed, so no Result appears under forId.
        goods?.let {
            exchanger.setDataCallback(forId, Result(it, number))
        }
    }

    private fun handleLoadError(e: Throwable) {
        // Holding a reference to loadProduct lets the error state repeat the same request.
        requestState.value = RequestState.Error(loadFunction = ::loadProduct)
    }

    private fun handleLoadStarted(disposable: d_2) {
        requestState.value = RequestState.Progress()
    }

}
