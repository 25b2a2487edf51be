/*
 * Retry callback that, on each call, launches a new FavoritesDiscountLoader load in the delegate's
 * coroutine scope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

final class RetryClickReference(
	private val receiver: FavoritesDiscountDelegate,
) : Function0<Unit> {

	override fun invoke() {
		receiver.getDelegateScope().launch {
			FavoritesDiscountLoader(receiver).load()
		}
	}

}
