/*
 * Callable that restarts promo code loading on the target with 0.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

final class DelayedCallAction(val target: PromoCodesBlockDelegate) : Function0<Unit> {

	override fun invoke() {
		target.restartLoading(0)
	}

}
