/*
 * If the feature flag is on, opens an external feedback page; otherwise shows the multi-feature
 * page with a null argument.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

class FeedbackOpenAction(
    val viewModel: OrdersListViewModel
) : Function0<Unit> {
    override fun invoke() {
        with(viewModel) {
            val featureOn = featureLazy.value
            if (featureOn) {
                navExternal.openUrl("https://feedback.example")
            } else {
                navMultiFeaturesFacade.showPage(null)
            }
        }
    }
}
