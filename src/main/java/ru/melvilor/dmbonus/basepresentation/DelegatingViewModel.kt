/*
 * Base view model that keeps a flat list of screen delegates and drives their lifecycle.
 * initDelegates walks the delegate tree level by level and wires each delegate to viewModelScope
 * and the saved state. It also sets this view model as listener when it implements ScreenListener,
 * and gives the delegate its uuid. The start overloads then start every delegate and onStop stops
 * them. onCleared releases subscriptions and then clears the delegates. The uuid is stored in the
 * SavedStateHandle, so a view model rebuilt from the same saved state reuses it.
 */
package ru.melvilor.dmbonus.basepresentation

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables

abstract class DelegatingViewModel(
    val savedStateHandle: SavedStateHandle,
    private val safeSubscribeDelegate: ViewModelDisposables = DisposableManager()
) : ViewModel(),
    Identifiable,
    ViewModelDisposables by safeSubscribeDelegate {

    var delegates = mutableListOf<ScreenController>()
    private var navigationAnalyticsSent: Boolean = false

    /**
     * Reads the stored uuid, or generates a random one and writes it back under UUID_ARG_KEY, so
     * later reads through the same handle get the same value.
     */
    override val uuid: String by lazy {
        (savedStateHandle.get<String>(UUID_ARG_KEY) ?: UUID.randomUUID().toString().also {
            savedStateHandle[UUID_ARG_KEY] = it
        })
    }

    private fun onClearDelegates() {
        delegates.forEach { it.onCleared() }
    }

    private fun startDelegates() {
        delegates.forEach { it.start() }
    }

    /** Attaches the given delegates and, level by level, all of their child delegates. */
    fun initDelegates(vararg delegatesVararg: ScreenController) {
        var currentLevel = delegatesVararg
        // Children of a level are collected before that level is wired, and the loop ends on a
        // level with no children. For example, A with children B and C, where B has child D,
        // yields delegates A, B, C, D in that order.
        do {
            val changeListener = this as? ScreenController.ScreenListener
            val children = currentLevel.toList()
            val list = arrayListOf<ScreenController>()
            children.forEach {
                list.addAll(it.getChildren())
            }
            children.forEach { delegate ->
                delegate.attachScope(viewModelScope)
                delegate.restoreState(savedStateHandle)
                delegate.addListener(changeListener)
                // Delegates that already carry a uuid keep it; the rest take this view model's
                // uuid and bind their router to it.
                if (delegate.uuid.isEmpty()) {
                    delegate.setDeepLink(uuid)
                    delegate.bindRouter { uuid }
                }
            }
            this.delegates.addAll(children)
            currentLevel = list.toTypedArray()
        } while (currentLevel.isNotEmpty())
    }

    open fun start(arguments: Bundle, savedInstanceState: Bundle? = null) {
        startDelegates()
    }

    open fun start(intent: Intent, savedInstanceState: Bundle? = null) {
        startDelegates()
    }

    open fun refresh() {}

    open fun start() {
        startDelegates()
    }

    open fun onStop() {
        delegates.forEach { it.onStop() }
    }

    /**
     * Returns true only on the first call for this instance and false afterwards, so navigation
     * analytics is sent once.
     */
    fun needNavigationAnalyticsSend(): Boolean {
        if (navigationAnalyticsSent) return false
        navigationAnalyticsSent = true
        return true
    }

    open fun getProductId2() = uuid

    /** Called by a block delegate when [goods] was added to the cart from its block titled [blockTitle]. */
    open fun onProductAddedToCart(goods: ProductDelegateModel?, blockTitle: String?) = Unit

    /**
     * The base ViewModel clears first, then the disposable manager, then each delegate's
     * onCleared.
     */
    public override fun onCleared() {
        super<ViewModel>.onCleared()
        safeSubscribeDelegate.onCleared()
        onClearDelegates()
    }

    companion object {
        const val UUID_ARG_KEY = "viewmodel_uuid"

        @JvmField
        val DUMMY: DelegatingViewModel = DummyViewModel()

        /**
         * Shared instance with an empty uuid, built on a new, empty SavedStateHandle.
         */
        class DummyViewModel : DelegatingViewModel(SavedStateHandle()) {
            override val uuid: String = ""
        }
    }
}
