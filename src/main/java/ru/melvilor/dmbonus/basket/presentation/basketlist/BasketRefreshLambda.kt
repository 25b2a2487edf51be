/*
 * Loads recipients through the view model's interactor, serving as the basket loader's recipients
 * job.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

class BasketRefreshLambda(private val model: BasketListViewModel) {

    suspend operator fun invoke() = model.recipientsInteractor.loadRecipients()
}
