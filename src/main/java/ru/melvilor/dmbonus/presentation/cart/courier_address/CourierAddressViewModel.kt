/*
 * View model for the cart's courier address screen that adds no behaviour of its own. It receives
 * its dependencies by constructor injection and hands each one, in the same order, to
 * CourierAddressBaseViewModel, which holds all the screen logic.
 */
package ru.melvilor.dmbonus.presentation.cart.courier_address

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import basket.BasketRepository
import basketvariants.BasketVariantsInteractor
import courierbase.CourierAddressBaseViewModel
import courierinteractor.CourierAddressInteractor
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import javax.inject.Inject

/**
 * Every constructor parameter is passed by position to the base class, and none is kept as a
 * property here.
 */
class CourierAddressViewModel @Inject constructor(
    app: Application,
    nav: Navigator,
    locationRepository: LocationRepository,
    basketRepository: BasketRepository,
    basketVariantsInteractor: BasketVariantsInteractor,
    courierAddressInteractor: CourierAddressInteractor,
    analytics: Analytics,
    storeConverter: StoreConverter,
    dmPreferences: AppPreferences
) : CourierAddressBaseViewModel(
    app,
    nav,
    locationRepository,
    basketRepository,
    basketVariantsInteractor,
    courierAddressInteractor,
    analytics,
    storeConverter,
    dmPreferences
)
