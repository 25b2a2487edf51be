/*
 * Works as one function object chosen by kind. Kind 0 returns a copy of the UiState with target as
 * the SSID and the SSID error flag cleared. Other kinds treat target as a TooltipDemoDelegate and
 * value as a DelegateBuilder. They add a clickTest switch, then a container of buttons, then a
 * tooltip tester item, and return Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import ru.melvilor.dmbonus.orderslist.presentation.container.ActionHandler
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uidemo.delegate.TooltipDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.TooltipShowAction
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class DebugTooltipConfigurator(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kind 0 stores the entered SSID, any other kind builds the tooltip demo configuration
            0 -> return (value as UiState).copy(ssid = target as String, isSsidEmpty = false)

            else -> {
                val delegate = target as TooltipDemoDelegate
                val builder = value as DelegateBuilder
                with(builder) {
                    builder.addSwitch(delegate::clickTest)
                    val host = delegate.parent?.host
                    val button = ButtonItem.State(
                        id = "tooltip",
                        kind = ButtonItem.Kind.NORMAL,
                        type = ButtonItem.Size.Small(),
                        fill = ButtonItem.Fill.FOCUS,
                        text = "Click Me!",
                        onClick = ActionHandler(delegate, 1)
                    )
                    // A keeper that the host holds under the container's id is reused; when the
                    // delegate has no parent or host, a new ScrollKeeper is made.
                    val keeper = host?.scrollKeeperFor("tooltip_buttons") ?: ScrollKeeper()
                    val rect = DpRectPresets.presetRect029
                    // All six entries are the same State, so every button shares the id "tooltip"
                    // and one ActionHandler(delegate, 1).
                    val buttons = List(6) { button }
                    builder.addItem(RecyclerContainerItem.State(
                        id = "tooltip_buttons",
                        scrollKeeper = keeper,
                        horizontalPadding = false,
                        items = buttons,
                        padding = rect
                    ))
                    // The tester's id matches the buttons' id.
                    builder.addItem(TooltipTesterItem.State("tooltip", TooltipShowAction(delegate)))
                }
                return Unit
            }
        }
    }
}
