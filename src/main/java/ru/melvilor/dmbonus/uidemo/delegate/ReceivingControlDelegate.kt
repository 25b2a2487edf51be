/*
 * Previews ReceivingControlItemV2 in the demo. The mutable fields hold the chosen options.
 * getItems builds the option controls through ReceivingControlConfigurator, which is given this
 * delegate. toRecyclerItem turns the current field values into the item's State. onAction must run
 * before getItems, because it sets parent, which getItems reads.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class ReceivingControlDelegate(
    val navDialog: DialogNavigator,
) : DemoDelegate, DemoActionHandler {

    /**
     * Set only in onAction. Because it is lateinit, reading it in getItems before then throws.
     */
    private lateinit var parent: DemoStateUpdater


    override fun getType(): ItemType = ItemType.UiKitElementType(ReceivingControlItemV2::class.java)

    var isModule2Version: Boolean = false
    var fill: ReceivingControlItemV2.Fill = ReceivingControlItemV2.Fill.PrimaryAdditional
    var kind: ReceivingControlItemV2.Kind = ReceivingControlItemV2.Kind.UNDEFINED
    var enabled: Boolean = true
    /**
     * Candidate values for selectedAddress. The null entry lets the preview show the control with
     * no value.
     */
    val addresses: List<String?> =
        listOf(
            null,
            "BOXBERRY, Примерск, Тестовая улица, д. 7, кв. 3",
            "BOXBERRY, Примерск, Тестовая улица, 7, кв.3",
            "Примерск, Магазин — ТЦ «Образец» (Центральная)",
        )
    /**
     * Starts at the first entry, which is null, so the control opens with no value.
     */
    var selectedAddress: String? = addresses[0]

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> {
        return buildDelegate(parent, ReceivingControlConfigurator(this)).items
    }

    override fun toRecyclerItem(): RecyclerItem {
        // Each call builds a fresh State from the current fields. The id is a constant, so every
        // rebuilt State carries the same id.
        return ReceivingControlItemV2.State(
            id = "melvilor_id_receiving_control_demo",
            value = selectedAddress,
            fill = fill,
            kind = kind,
            margins = DpRectPresets.presetRect046,
            isEnabled = enabled,
            isModule2Version = isModule2Version,
            onClick = { navDialog.showToast("receiving control clicked") }
        )
    }

}
