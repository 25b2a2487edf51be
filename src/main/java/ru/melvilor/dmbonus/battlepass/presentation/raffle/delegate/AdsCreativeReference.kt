/*
 * A function object that turns ad creative data into a label state by forwarding it to the
 * receiver's markAdvertisementDelegate.createLabelState.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

class AdsCreativeReference(private val receiver: BattlePassItemsDelegate) : (AdsCreativeData) -> Any? {
    override operator fun invoke(data: AdsCreativeData): Any? {
        return receiver.markAdvertisementDelegate.createLabelState(data)
    }
}
