/*
 * Links a product uuid to a box-selection key in the data mediator. On start it clears that key
 * and registers the shared BoxSelectionObserver, and on cancel it removes the key. Its public
 * dependencies are what the observer reads.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder
import ru.melvilor.dmbonus.productdelegate.interactor.ProductDelegateDependencies
import ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class ExchangerActionDelegate(
    val basketListInteractor: BasketListFacade,
    val productDelegateModelTempStorage: SelectedProductHolder,
    val idForObserveMapper: SelectionKeyMapper,
    private val exchanger: DataMediator,
    val openBoxSelectionInteractor: ProductDelegateDependencies,
) : ActionDelegate() {

    /**
     * One observer instance is reused for every uuid. It reaches back into this delegate for the
     * basket interactor, storage and holder.
     */
    private val boxSelectionObserver: BoxSelectionObserver = BoxSelectionObserver(this)

    override fun onUuidStart(uuid: String) {
        // The key is removed before observing, so each observation starts from a cleared key.
        exchanger.removeKey(idForObserveMapper.boxSelectionId(uuid))
        exchanger.observeKey(idForObserveMapper.boxSelectionId(uuid), boxSelectionObserver)
    }

    override fun onUuidCancel(uuid: String) {
        exchanger.removeKey(idForObserveMapper.boxSelectionId(uuid))
    }
}
