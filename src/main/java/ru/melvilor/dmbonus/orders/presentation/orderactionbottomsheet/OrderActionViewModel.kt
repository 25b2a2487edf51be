/*
 * Holds the arguments for an order action bottom sheet: start copies each bundle entry into a
 * field and falls back to a default when a key is absent. The page state is exposed as a read-only
 * flow that starts as null.
 */
package ru.melvilor.dmbonus.orders.presentation.orderactionbottomsheet

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class OrderActionViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
) : BaseViewModel() {

    /**
     * Everything the sheet needs to draw itself, including the close handler it runs when
     * dismissed.
     */
    data class PageState(
        val title: String,
        val titleLastPart: String,
        val orderNumber: String,
        val description: String?,
        val buttonState: ButtonItem.State,
        val onCloseButtonAction: () -> Unit,
    )

    /**
     * Null means no page content yet, so a collector must handle the empty case before rendering.
     */
    private val _state = MutableStateFlow<PageState?>(null)
    /**
     * Read-only view over the mutable flow, so only this class can emit new states.
     */
    val state = _state.asStateFlow()

    /**
     * Defaults to the primary colour both here and when the bundle lacks BUTTON_COLOR, so the
     * value is the same before and after start.
     */
    internal var buttonColor = R.color.primary
    internal var buttonText = ""
    internal var description: String? = null
    internal var title = ""
    internal var titleLastPart = ""
    internal var orderNumber = ""
    private var exchangerKey: String? = null
    private var guid = ""

    /**
     * Each value is overwritten on every call; savedState is ignored, so a recreated screen
     * depends entirely on its arguments bundle.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        buttonColor = arguments.getInt("BUTTON_COLOR", R.color.primary)
        buttonText = arguments.getString("BUTTON_TEXT", "")
        description = arguments.getString("DESCRIPTION", null)
        title = arguments.getString("TITLE", "")
        titleLastPart = arguments.getString("TITLE_LAST_PART", "")
        orderNumber = arguments.getString("ORDER_NUMBER", "")
        exchangerKey = arguments.getString("EXCHANGER_KEY", null)
        guid = arguments.getString("GUID", "")
    }
}
