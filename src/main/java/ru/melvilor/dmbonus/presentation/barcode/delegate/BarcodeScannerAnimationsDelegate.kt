/*
 * Exposes one-shot animation triggers for a barcode scanner screen as LiveData, and pairs three of
 * them with Rx timers that call back the caller once a fixed delay has passed. Each timed method
 * posts its trigger when its timer is subscribed and runs onPlayed when the timer completes, so
 * the callback comes 200, 300 or 500 ms after the animation starts. Each timer goes to
 * safeSubscribe with its own Disposable field, giving the three animations separate slots.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import w20.execute
import yd.executeRx2
import java.util.concurrent.TimeUnit

// Disposable handling (compositeDisposable, loadDisposable, safeSubscribe, onCleared) comes from the delegate
class BarcodeScannerAnimationsDelegate : DisposableHost by DisposableDelegate() {

    private val _playErrorAnimation = MutableLiveData<Unit>()
    private val _playScannedAnimation = MutableLiveData<Unit>()
    /**
     * Carries a direction, true to show and false to hide.
     */
    private val _playShowHideAnimation = MutableLiveData<Boolean>()
    private val _playShowHideProductsSelection = MutableLiveData<Boolean>()

    val playErrorAnimationState: LiveData<Unit> = _playErrorAnimation
    val playScannedAnimationState: LiveData<Unit> = _playScannedAnimation
    val playShowHideAnimationState: LiveData<Boolean> = _playShowHideAnimation
    val playShowHideProductsSelectionState: LiveData<Boolean> = _playShowHideProductsSelection

    /**
     * One field per timed animation, passed to safeSubscribe by property reference.
     */
    private var scannedAnimationDisposable: Disposable? = null
    private var showHideCompressionAnimationDisposable: Disposable? = null
    private var showHideFadeAnimationDisposable: Disposable? = null

    fun playErrorAnimation() {
        _playErrorAnimation.execute()
    }

    fun playScannedAnimation(
        onPlayed: () -> Unit
    ) {
        safeSubscribe(
            this::scannedAnimationDisposable,
            {
                // The trigger is posted on subscribe, before the delay, and onPlayed runs only
                // once the 300 ms timer completes.
                Completable.timer(300, TimeUnit.MILLISECONDS)
                        .executeRx2()
                        .doOnSubscribe {
                            _playScannedAnimation.execute()
                        }
                        .subscribeBy(
                            onComplete = onPlayed
                        )
            }
        )
    }

    fun playShowHideCompressionAnimation(
        show: Boolean,
        onPlayed: () -> Unit
    ) {
        safeSubscribe(
            this::showHideCompressionAnimationDisposable,
            {
                Completable.timer(200, TimeUnit.MILLISECONDS)
                        .executeRx2()
                        .doOnSubscribe {
                            // Setting show and then null delivers show to observers that are
                            // active right now, but leaves null stored, so an observer that
                            // attaches later does not get the old direction again.
                            _playShowHideAnimation.value = show
                            _playShowHideAnimation.value = null
                        }
                        .subscribeBy(
                            onComplete = onPlayed
                        )
            }
        )
    }

    fun playShowHideFadeAnimation(
        show: Boolean,
        onPlayed: () -> Unit = {}
    ) {
        safeSubscribe(
            this::showHideFadeAnimationDisposable,
            {
                Completable.timer(500, TimeUnit.MILLISECONDS)
                        .executeRx2()
                        .doOnSubscribe {
                            // The same show-then-null pattern as the compression animation, here
                            // with a 500 ms delay before onPlayed.
                            _playShowHideProductsSelection.value = show
                            _playShowHideProductsSelection.value = null
                        }
                        .subscribeBy(
                            onComplete = onPlayed
                        )
            }
        )
    }
}
