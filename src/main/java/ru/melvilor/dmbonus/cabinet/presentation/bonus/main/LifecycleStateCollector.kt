/*
 * Feeds pairs of personal and optional family QR code states into the fragment's loyalty card
 * views. collect uses repeatOnLifecycle, which cancels collection when the lifecycle drops below
 * the given state and restarts it with a new PairStateEmitter when the lifecycle returns. Every
 * emitted value, null included, ends up in lastStatePair.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState

internal class LifecycleStateCollector(private val lifecycleOwner: LifecycleOwner,
                              private val lifecycleState: Lifecycle.State,
                              private val flow: Flow<Pair<QrCodeState, QrCodeState?>?>,
                              private val handler: CabinetBonusFragment
) {

	suspend fun collect() {
		lifecycleOwner.repeatOnLifecycle(lifecycleState) {
			flow.collect(PairStateEmitter(handler))
		}
	}

	private class PairStateEmitter(private val handler: CabinetBonusFragment) : FlowCollector<Pair<QrCodeState, QrCodeState?>?> {
		override suspend fun emit(value: Pair<QrCodeState, QrCodeState?>?) {
			// A null pair changes no views but is still stored below.
			value?.let { (personal, family) ->
				handler.personalLoyaltyCard?.bindState(personal)
				if (family != null) {
					handler.familyLoyaltyCard?.bindState(family)
					handler.loyaltyCardSelector?.apply {
						visibility = View.VISIBLE
						animate().translationY(0f).alpha(1f).start()
					}
				} else {
					handler.loyaltyCardSelector?.visibility = View.GONE
					// Unless personalIsFamily is set, the card motion snaps to its end state and
					// both backgrounds use handler.peekHeight as their color.
					if (!handler.viewModel.pageStateFlow.value.personalIsFamily) {
						val motionLayout = handler.cardMotionLayout
						if (motionLayout != null && motionLayout.currentState != motionLayout.endState) {
							// Jump straight to the end state without animating
							motionLayout.jumpToState(motionLayout.endState)
						}

						handler.appBar?.setBackgroundColor(handler.peekHeight)
						handler.coordinatorLayout?.setBackgroundColor(handler.peekHeight)
					}
				}
			}
			handler.lastStatePair = value
		}
	}

}
