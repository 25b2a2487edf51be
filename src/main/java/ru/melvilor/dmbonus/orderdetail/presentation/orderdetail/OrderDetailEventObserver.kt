/*
 * Starts the order survey on the fragment's activity when it receives true; false and null do
 * nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

class OrderDetailEventObserver(
    private val fragment: OrderDetailFragment
) : (Boolean?) -> Unit {
    override fun invoke(
        it: Boolean?
    ) {
        if (it == true) {
            fragment.viewModel.orderSurveyDelegate.orderSurveyItemDelegate.start(fragment.requireActivity())
        }
    }
}
