/*
 * Turns optional ads creative data into a label state through the state delegate's marking
 * delegate, and returns it typed as Any?.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

class AdsCreativeMarkHandler(private val stateDelegate: CategoryStateDelegate) : Function1<AdsCreativeData?, Any?> {

    override fun invoke(data: AdsCreativeData?): Any? {
        return stateDelegate.markAdvertisementDelegate.createLabelState(data)
    }
}
