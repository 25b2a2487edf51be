/*
 * Callable object that reruns GiftBannerDelegate.load() each time it is invoked.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlin.Unit

class GiftBannerReloadAction(
    private val receiver: GiftBannerDelegate
) : () -> Unit {
    override fun invoke() = receiver.load()
}
