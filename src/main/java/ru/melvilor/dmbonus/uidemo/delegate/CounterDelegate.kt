package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.delay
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
         * Nothing shown here changes count, so the counter always renders 1.
         */
        var count: Int = 1
        var plusEnabled: Boolean = true

        fun onCountClick(state: CounterItem.State) {
            // Clicks on the count itself are ignored in the demo
        }

        /**
         * Both visibility flags start false and flip together, so the buttons always show or hide
         * as a pair.
         */
        fun onMinusClick(state: CounterItem.State) {
            delegateScope.launch {
                // Each click starts its own coroutine. Two clicks within 2 s flip the flags twice,
                // which restores the original visibility.
                delay(2000)
                plusVisible = !plusVisible
                minusVisible = !minusVisible
                parentScreen.onEvent()
            }
        }

        fun onPlusClick(state: CounterItem.State) {
            delegateScope.launch {
                delay(2000)
                plusVisible = !plusVisible
                minusVisible = !minusVisible
                parentScreen.onEvent()
            }
        }
    }
    val counterValues = CounterValues()

    /**
     * Inside with, this::onPlusClick and the other references point to CounterValues methods.
     */
    override fun toRecyclerItem(): RecyclerItem = with(counterValues) {
        CounterItem.State(
        key = "counter",
        count = count,
        onClickState = this::onCountClick,
        plusButtonState = CounterItem.ButtonState(
            this::onPlusClick,
            visible = plusVisible,
            enabled = plusEnabled
        ),
        minusButtonState = CounterItem.ButtonState(
            this::onMinusClick,
            visible = minusVisible
        ),
    )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(CounterItem::class.java)

    override fun getItems(): List<DemoItem>? = null

    override fun onAction(parent: DemoStateUpdater) {
        this.parentScreen = parent
    }
}
