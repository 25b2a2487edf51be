package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

// Reference to the view model's load()
class LoadReferenceFunction(
    private val viewModel: DeliveryFilterViewModel
) : Function0<Unit> {

    override fun invoke() {
        // Each call runs a new load through safeSubscribe; ErrorStateConsumer passes this as the
        // retry action.
        viewModel.safeSubscribe(null, DeliveryFilterThunk(viewModel))
    }
}
