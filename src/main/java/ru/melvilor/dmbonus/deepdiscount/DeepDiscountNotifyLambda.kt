/*
 * A suspending callable that asks the interactor's repository to refresh deep-discount data for
 * the single goods item it holds.
 */
package ru.melvilor.dmbonus.deepdiscount

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class DeepDiscountNotifyLambda(private val repository: DeepDiscountInteractor, private val goods: Goods) {
    suspend operator fun invoke() {
        repository.deepDiscountRepository.updateItems(listOf(goods))
    }

}
