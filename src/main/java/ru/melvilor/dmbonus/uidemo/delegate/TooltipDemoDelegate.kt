/*
 * Runs the tooltip demo in two modes chosen by hidden. In one mode toRecyclerItem shows a column
 * of five tooltip previews built from the language and placement settings. In the other it returns
 * nothing and getItems offers a click test instead. The dialog navigator is kept public, and
 * ActionHandler and TooltipShowAction receive this delegate in the click test.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.orderslist.presentation.container.ActionHandler
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipTesterItem

class TooltipDemoDelegate(
    val navDialog: DialogNavigator
) : DemoDelegate, DemoActionHandler {

    /**
     * Null until onAction runs; both getItems branches pass it to buildDelegate as it stands.
     */
    private var parent = null as DemoStateUpdater?

    var hidden = false

    /**
     * The default BottomGravity is labelled "Left" in the radio group and draws the arrow on the
     * right.
     */
    var placement: Tooltip.TooltipGravity = Tooltip.TooltipGravity.BottomGravity

    var useEnglish = true

    /**
     * When hidden, no preview item is returned, which leaves room for the click test.
     */
    override fun toRecyclerItem(): RecyclerItem? =
        if (hidden) {
            null
        } else {
            // Each gravity subtype maps to an arrow placement: Bottom to Right, End to Bottom,
            // Start to Left, Top to Top.
            val state = TooltipItem.State(
                id = "tooltip",
                text = if (useEnglish) "I'm a tooltip!" else "Мистер и миссис Дурсль проживали в доме номер четыре по Тисовой улице и всегда с гордостью заявляли, что они, слава богу, абсолютно нормальные люди. Уж от кого-кого, а от них никак нельзя было ожидать, чтобы они попали в какую-нибудь странную или загадочную ситуацию",
                arrowPlacement = when (placement) {
                    is Tooltip.TooltipGravity.BottomGravity -> TooltipItem.State.ArrowPlacement.Right
                    is Tooltip.TooltipGravity.EndGravity -> TooltipItem.State.ArrowPlacement.Bottom
                    is Tooltip.TooltipGravity.StartGravity -> TooltipItem.State.ArrowPlacement.Left
                    is Tooltip.TooltipGravity.TopGravity -> TooltipItem.State.ArrowPlacement.Top
                }
            )
            RecyclerContainerItem.State(
                id = "tooltip_tooltips",
                layoutType = RecyclerContainerItem.LayoutType.Linear(orientation = 1),
                // the kit's tooltip has no max width: the values shift its arrow from the centre
                recyclerState = listOf(-200, -16, 0, 16, 200).mapIndexed { index, width ->
                    state.copy(
                        id = "tooltip_tooltips_$index",
                        arrowShiftFromCenterPx = width
                    )
                },
                dmPadding = DpRectPresets.presetRect029
            )
        }

    /**
     * Listed by a plain name rather than by a kit class.
     */
    override fun getType(): ItemType =
        ItemType.AdditionalType("Tooltip")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * The hidden flag picks the controls: the click test while hidden (a row of buttons and a
     * tester area that show the navigator's tooltip where they are clicked), the placement otherwise.
     * (They sat merged in the debug menu's DebugTooltipConfigurator and DebugGravityConfigurator.)
     */
    override fun getItems(): List<DemoItem> =
        if (hidden) {
            buildDelegate(parent) {
                addSwitch(::hidden)
                // One button state is copied six times with ids tooltip_0 to tooltip_5, so every
                // button shares the same click handler built over this delegate.
                val button = ButtonItem.State(id = "tooltip", kind = ButtonItem.Kind.NORMAL, size = ButtonItem.Size.Small(),
                    fill = ButtonItem.Fill.FOCUS, text = "Click Me!", onClickWithCoordinates = ActionHandler(this@TooltipDemoDelegate, 1))
                addItem(RecyclerContainerItem.State(id = "tooltip_buttons", recyclerState = List(6) { button.copy(id = "tooltip_$it") },
                    dmPadding = DpRectPresets.presetRect029))
                addItem(TooltipTesterItem.State("tooltip", TooltipShowAction(this@TooltipDemoDelegate)))
            }.items
        } else {
            buildDelegate(parent) {
                // Labels are paired with gravities, so picking "Left" stores BottomGravity, which
                // toRecyclerItem turns into ArrowPlacement.Right.
                addRadioGroupDefault(::placement, ItemMapper.fromPairs(listOf("Left" to Tooltip.TooltipGravity.BottomGravity, "Top" to Tooltip.TooltipGravity.EndGravity,
                    "Right" to Tooltip.TooltipGravity.StartGravity, "Bottom" to Tooltip.TooltipGravity.TopGravity)))
                addSwitch(::useEnglish)
                // The hidden switch appears in both modes, so the user can always switch back.
                addSwitch(::hidden)
            }.items
        }

}
