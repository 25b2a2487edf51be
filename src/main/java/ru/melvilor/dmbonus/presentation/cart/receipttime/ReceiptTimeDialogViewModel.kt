/*
 * Builds a fixed list of four receipt-time rows and publishes it through a StateFlow that the
 * dialog fragment collects. The list is made once, from init, in a coroutine on viewModelScope.
 * Tapping any row only calls nav.pop(), and no chosen time is stored.
 */
package ru.melvilor.dmbonus.presentation.cart.receipttime

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.receiptime.ReceiptTimeItem

class ReceiptTimeDialogViewModel(
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the coroutine below assigns the built
     * one.
     */
    val receiptTimesState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())

    init {
        updateReceiptTimes()
    }

    /**
     * Each row is unselected and carries the same price text. The times are literal strings, not
     * computed from the clock.
     */
    private fun updateReceiptTimes() {
        viewModelScope.launch {
            val items = mutableListOf<RecyclerItem>()
            items.add(
                ReceiptTimeItem.State(
                    selected = false,
                    time = "Сегодня, после 11:30",
                    price = "бесплатно",
                    onItemClick = { nav.pop() }
                )
            )
            items.add(
                ReceiptTimeItem.State(
                    selected = false,
                    time = "Сегодня, после 13:00",
                    price = "бесплатно",
                    onItemClick = { nav.pop() }
                )
            )
            items.add(
                ReceiptTimeItem.State(
                    selected = false,
                    time = "Сегодня, после 18:00",
                    price = "бесплатно",
                    onItemClick = { nav.pop() }
                )
            )
            items.add(
                ReceiptTimeItem.State(
                    selected = false,
                    time = "Завтра, 19 октября, после 10:00",
                    price = "бесплатно",
                    onItemClick = { nav.pop() }
                )
            )
            // Replacing the whole list in one assignment makes the flow emit once with all four
            // rows, not once per add.
            receiptTimesState.value = items
        }
    }

}
