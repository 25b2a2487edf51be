/*
 * Calling this object runs the model's suspend loadSuccessPageData.
 */
package ru.melvilor.dmbonus.successpage.presentation

class Basket3SuccessPageViewModelCoroutine(private val model: Basket3SuccessPageViewModel) {

    suspend operator fun invoke() = model.loadSuccessPageData()
}
