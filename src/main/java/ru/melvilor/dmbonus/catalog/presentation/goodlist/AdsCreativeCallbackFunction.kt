/*
 * Wraps the ads label delegate as a one-argument function: each creative passed to invoke becomes
 * the label the delegate creates, returned untyped.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

class AdsCreativeCallbackFunction(private val adsLabelDelegate: AdsLabelDelegate) : Function1<AdsCreativeData, Any?> {
    override fun invoke(creativeData: AdsCreativeData): Any? = adsLabelDelegate.createAdLabel(creativeData)
}
