package ru.melvilor.dmbonus.uidemo.delegate

import androidx.compose.ui.unit.Dp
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
import ru.melvilor.dmbonus.utils.asDimension

class TooltipDemoDelegate(
    private val navDialog: DialogNavigator
) : DemoDelegate, DemoActionHandler {

    /**
     * Stays null until onAction stores the updater. getItems passes it to buildDelegate as it is.
     */
    private var parent = null as DemoStateUpdater?

    var hidden = false

    var placement: Tooltip.TooltipGravity = Tooltip.TooltipGravity.BottomGravity

    var useEnglish = true

    /**
     * Returns null while hidden, so this demo shows no item.
     */
    override fun toRecyclerItem(): RecyclerItem? =
        if (hidden) {
            null
        } else {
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
                isHorizontal = false,
                items = listOf(-200, -16, 0, 16, 200).mapIndexed { index, width ->
                    state.copy(
                        id = "tooltip_tooltips_$index",
                        maxWidth = Dp(width.toFloat()).asDimension()
                    )
                },
                rects = DpRectPresets.presetRect029
            )
        }

    override val type: ItemType
        get() = ItemType.AdditionalType("Tooltip")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * The hidden flag picks which configurator builds the controls: DebugTooltipConfigurator while
     * hidden, DebugGravityConfigurator otherwise.
     */
    override fun getItems(): List<DemoItem> =
        if (hidden) {
            parent.buildDelegate(DebugTooltipConfigurator(this)).items
        } else {
            parent.buildDelegate(DebugGravityConfigurator(this)).items
        }

}
