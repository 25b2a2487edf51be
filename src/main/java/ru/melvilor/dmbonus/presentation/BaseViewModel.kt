/*
 * Base for view models: it holds the uuid that BaseFragment sets and sends all RxJava disposable
 * handling to one DisposableDelegate. Subclasses thus get compositeDisposable, loadDisposable and
 * safeSubscribe without their own bookkeeping. The start overloads are empty hooks.
 */
package ru.melvilor.dmbonus.presentation

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KMutableProperty0
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

abstract class BaseViewModel : ViewModel(), DisposableHost {

    var uuid: String = ""

    companion object {
        // Placeholder for fragments that don't provide their own view model
        val DUMMY: BaseViewModel = BaseViewModelDummy()

        class BaseViewModelDummy : BaseViewModel()
    }

    override fun onCleared() {
        super.onCleared()
    }

    open fun start() {}

    open fun start(intent: Intent, savedInstanceState: Bundle? = null) {}

    open fun start(arguments: Bundle, savedInstanceState: Bundle? = null) {}

    private val delegate = DisposableDelegate()

    override val compositeDisposable: CompositeDisposable get() = delegate.compositeDisposable
    /**
     * Delegates to a bound property reference, so reads and writes go straight to the delegate's
     * loadDisposable.
     */
    override var loadDisposable: Disposable? by delegate::loadDisposable

    override fun safeSubscribe(
        disposableProperty: KMutableProperty0<Disposable?>?,
        disposableSource: () -> Disposable
    ) = delegate.safeSubscribe(disposableProperty, disposableSource)
}
