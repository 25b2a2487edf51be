/*
 * Builds the ad-label state for optional creative data by delegating to the state delegate's
 * marking delegate, and returns it typed as Any?.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

class MarkAdsCreativeHandler(private val stateDelegate: CategoryStateDelegate) : Function1<AdsCreativeData?, Any?> {

    override fun invoke(data: AdsCreativeData?): Any? {
        return stateDelegate.markAdvertisementDelegate.createLabelState(data)
    }
}
