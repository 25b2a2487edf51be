package ru.melvilor.dmbonus.basemaps.courier

internal class PolygonsConsumer(
    private val owner: CourierAddressSheet
) : Function1<List<Any>, Unit> {
    override fun invoke(p1: List<Any>) {
        // lazyLocationDelegate.value must be a Boolean or null, or the cast throws.
        owner.shopMapView.addPolygons(p1, owner.viewModel.lazyLocationDelegate.value as Boolean?)
    }
}
