package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uikit.counter.CounterItem

class CounterDelegate: BaseDelegate(), DemoDelegate, DemoActionHandler {

    /**
     * Set by onAction. A click whose delayed coroutine finishes before onAction has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentScreen: DemoStateUpdater

    /**
     * Mutable counter state. Its click handlers use the outer delegateScope and parentScreen.
     */
    inner class CounterValues {
        var minusVisible: Boolean = false
        var plusVisible: Boolean = false
        /**
         * Minus lowers the count and plus raises it, each after a second of loading.
         */
        var count: Int = 1
        var plusEnabled: Boolean = true

        fun onCountClick(state: CounterItem.State) {
            // Clicks on the count itself are ignored in the demo
        }

        /**
         * The visibility flags are the buttons' loading indicators: each is raised for a second
         * while its click is in flight (the kit's ButtonState has no visibility).
         */
        fun onMinusClick(state: CounterItem.State) {
            delegateScope.launch {
                // Each click starts its own coroutine: the minus button loads for a second, then
                // the count goes down.
                blinkCoroutine(this@CounterValues, this@CounterDelegate)
            }
        }

        fun onPlusClick(state: CounterItem.State) {
            delegateScope.launch {
                counterToggle(this@CounterDelegate, this@CounterValues)
            }
        }
    }
    val counterValues = CounterValues()

    /**
     * Inside with, this::onPlusClick and the other references point to CounterValues methods.
     */
    override fun toRecyclerItem(): RecyclerItem = with(counterValues) {
        CounterItem.State(
        id = "counter",
        value = count,
        onCountClick = this::onCountClick,
        plusButton = CounterItem.ButtonState(
            this::onPlusClick,
            isLoading = plusVisible,
            isEnabled = plusEnabled
        ),
        minusButton = CounterItem.ButtonState(
            this::onMinusClick,
            isLoading = minusVisible
        ),
    )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(CounterItem::class.java)

    override fun getItems(): List<DemoItem>? = null

    override fun onAction(parent: DemoStateUpdater) {
        this.parentScreen = parent
    }
}
