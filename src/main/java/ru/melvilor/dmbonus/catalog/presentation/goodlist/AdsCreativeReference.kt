/*
 * Adapts an AdvertisementDelegate into a plain (AdsCreativeData) -> Any? function, so code
 * expecting that function type can build label state through the delegate's createLabelState.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdvertisementDelegate
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

public final class AdsCreativeReference(
    private val delegate: AdvertisementDelegate,
) : (AdsCreativeData) -> Any? {

    override fun invoke(data: AdsCreativeData): Any? {
        // The remaining parameters keep their default values.
        return delegate.createLabelState(
            data,
        )
    }
}
