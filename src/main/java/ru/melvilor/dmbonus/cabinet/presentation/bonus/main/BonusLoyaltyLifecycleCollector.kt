/*
 * Turns each emitted page state into UI updates on the fragment and keeps the previous state in
 * host.viewModelCallbacks for comparison. The load state drives the QR error and refresh button
 * and the progress display. A change of page or of the family flag animates the card motion layout
 * and the app bar and coordinator backgrounds. The selector and history are rebound on every
 * emission, but the join button, loyalty card and bottom sheet only change when their part of the
 * state differs from the previous one. The new state is stored only after all these comparisons.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.domain.loyalty.model.CardOwnership
import ru.melvilor.dmbonus.utils.BuildConfigChecks

// Renders every page state of [flow] on [host] while [lifecycleOwner] is at least in
// [minState]. The last rendered state is kept in host.viewModelCallbacks so that
// unchanged parts are not bound or animated again.
internal suspend fun collectLoyaltyState(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    minState: androidx.lifecycle.Lifecycle.State,
    flow: kotlinx.coroutines.flow.Flow<CabinetBonusViewModel.PageState>,
    host: CabinetBonusFragment,
) {
    lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collect { pageState ->
            val extraLazy = host.extraLazy
            val qrIsFail = pageState.qrIsFail
            val joinState = pageState.joinState
            val personalIsFamily = pageState.personalIsFamily
            val currentPage = pageState.currentPage
            val loadState = pageState.loadState
            host.qrErrorVisible = qrIsFail
            // An error retry in progress takes priority: only the refresh button is updated and
            // loadState is not rendered for this emission.
            if (pageState.isQrErrorProgress) {
                host.viewModel.updateRefreshButton(true)
            } else if (qrIsFail) {
                host.viewModel.updateRefreshButton(false)
                host.renderState(loadState)
            } else {
                host.renderState(loadState)
            }
            val prev = host.viewModelCallbacks
            // On the first emission prev is null, so the transition below runs once to set the
            // initial layout even though there is nothing to compare with.
            if (currentPage != prev?.currentPage || prev == null || personalIsFamily != prev.personalIsFamily) {
                if (personalIsFamily) {
                    // On zoo builds extraHeight equals peekHeight, so the background animation
                    // starts and ends at the same height.
                    val extraHeight = if (BuildConfigChecks.isZooBuild(host.buildConfig)) host.peekHeight else extraLazy.value
                    host.cardMotionLayout?.transitionToStart()
                    host.appBar?.let { host.animateBackgroundColor(it, host.peekHeight, extraHeight) }
                    host.coordinatorLayout?.let { host.animateBackgroundColor(it, host.peekHeight, extraHeight) }
                } else {
                    when (currentPage) {
                        CardOwnership.FAMILY -> {
                            // Going to the family page animates from peekHeight to extraHeight;
                            // the personal branch below uses the reverse order.
                            val extraHeight = if (BuildConfigChecks.isZooBuild(host.buildConfig)) host.peekHeight else extraLazy.value
                            host.cardMotionLayout?.transitionToEnd()
                            host.appBar?.let { host.animateBackgroundColor(it, host.peekHeight, extraHeight) }
                            host.coordinatorLayout?.let { host.animateBackgroundColor(it, host.peekHeight, extraHeight) }
                        }
                        CardOwnership.PERSONAL -> {
                            val extraHeight = if (BuildConfigChecks.isZooBuild(host.buildConfig)) host.peekHeight else extraLazy.value
                            host.cardMotionLayout?.transitionToStart()
                            host.appBar?.let { host.animateBackgroundColor(it, extraHeight, host.peekHeight) }
                            host.coordinatorLayout?.let { host.animateBackgroundColor(it, extraHeight, host.peekHeight) }
                        }
                    }
                }
            }
            host.loyaltyCardSelector?.bindState(pageState.selectorState)
            val hist = pageState.historyState
            if (hist != null) host.adapter?.bindState(hist)
            val prev1 = host.viewModelCallbacks
            // The join button is rebound only on the first emission or when joinState changes, so
            // an unchanged button is not animated again.
            if (prev1 == null || joinState != prev1.joinState) {
                if (joinState != null) {
                    host.joinButton?.visibility = View.VISIBLE
                    host.joinButton?.bindState(joinState)
                    // The animation is shown only while the screen is active; otherwise
                    // translation and alpha jump straight to their final values.
                    if (host.isScreenActive) {
                        host.joinButton?.animate()?.translationY(0f)?.start()
                        host.joinButton?.animate()?.alpha(1f)?.start()
                    } else {
                        host.joinButton?.translationY = 0f
                        host.joinButton?.alpha = 1f
                    }
                } else {
                    host.joinButton?.visibility = View.GONE
                }
            }
            pageState.cardInfo?.let { cardInfo ->
                val prev2 = host.viewModelCallbacks
                if (prev2?.cardInfo != cardInfo) {
                    val previousCardInfo = host.viewModelCallbacks?.cardInfo
                    // If the data fields match the previous card, the card is rebound in place;
                    // any other change goes through the fade below.
                    if (previousCardInfo != null && previousCardInfo.isDataFieldsEquals(cardInfo)) {
                        host.loyaltyView?.bindState(cardInfo)
                    } else {
                        host.loyaltyView?.let {
                            // The card is revealed only when it is still offset downward
                            // (translationY above zero).
                            if (it.translationY > 0f) {
                                it.bindState(cardInfo)
                                it.visibility = View.VISIBLE
                                it.animate().translationY(0f).alpha(1f).start()
                            }
                        }
                        if (!host.needsRefresh) {
                            host.renderState(ru.melvilor.dmbonus.ui.progresserror.RequestState.Progress())
                        }
                        // The card fades out and LoyaltyStateBinder binds the new cardInfo, with
                        // FadeInTrigger bringing it back in.
                        host.loyaltyView?.let { card ->
                            host.fadeOutWithAction(view = card, binder = LoyaltyStateBinder(cardInfo), trigger = FadeInTrigger(host))
                        }
                    }
                }
            }
            // host.viewModelCallbacks still holds the previous state here, so this check must stay
            // above the assignment at the end.
            if (host.viewModelCallbacks?.currentPage != currentPage && host.needsRefresh) {
                val behavior = host.bottomSheetBehavior
                if (behavior != null) {
                    val peekHeight = behavior.peekHeight.toFloat()
                    host.bottomSheet?.let { host.animateViewIn(it, peekHeight) }
                }
                host.recyclerView?.let { recycler -> host.fadeOutWithAction(recycler, null, null) }
            }
            // Stored last so that every comparison in this emission sees the previous state, not
            // the current one.
            host.viewModelCallbacks = pageState
        }
    }
}
