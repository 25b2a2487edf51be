/*
 * Drives the label demo: mutable fields hold the chosen options, toRecyclerItem turns them into a
 * LabelItemV2 state, and getItems builds switch and radio controls bound to those fields by
 * property reference. getItems passes buildDelegate whatever updater onAction last stored, which
 * is null before the first onAction call.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Locale
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class LabelDemoDelegate : DemoDelegate, DemoActionHandler {

    /**
     * Set by onAction and read by getItems; null until onAction has run.
     */
    private var parent: DemoStateUpdater? = null

    var isRounded: Boolean = false
    var hasIcon: Boolean = false
    var isDismissible: Boolean = false
    var hasArrow: Boolean = false
    var isStretched: Boolean = false
    var size: LabelItemV2.Size = LabelItemV2.Size.MEDIUM
    var fill: LabelItemV2.Fill = LabelItemV2.Fill.Brand
    var mode: LabelItemV2.Mode = LabelItemV2.Mode.ON_LIGHT
    val text: String = "Value"

    override fun getType(): ItemType = ItemType.UiKitElementType(LabelItemV2::class.java)
    override fun toRecyclerItem(): RecyclerItem = LabelItemV2.State(
        id = "melvilor_id_label_v2_demo",
        // (the kit's label has no rounded or dismissible form; it has an arrow and a stretched width)
        value = text,
        onClick = LabelItemStateListener(),
        mode = mode,
        fill = fill,
        size = size,
        hasArrow = hasArrow,
        leadingIcon = if (hasIcon) ImageValue.Res(R.drawable.ic_24_placeholder) else null,
        isStretched = isStretched
    )

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    // Its controls sat merged in the order problems screen's ProblemsDispatchLambda: three switches, then size, mode and
    // fill radio groups (labels lowercased with Locale.ROOT, in enum order).
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // Each control is bound to a field that toRecyclerItem reads, so a change made through a
        // control shows up in the next label state it builds.
        addSwitch(::hasIcon)
        addSwitch(::hasArrow)
        addSwitch(::isStretched)
        // Labels are enum names lowercased with Locale.ROOT, so the text does not depend on the
        // device locale, and entries keeps declaration order.
        addRadioGroup(::size, {}, ItemMapper.fromPairs(LabelItemV2.Size.entries.map { it.name.lowercase(Locale.ROOT) to it }))
        addRadioGroup(::mode, {}, ItemMapper.fromPairs(LabelItemV2.Mode.entries.map { it.name.lowercase(Locale.ROOT) to it }))
        // Fill labels keep the enum names in their original case, unlike size and mode.
        addRadioGroup(::fill, {}, ItemMapper.fromPairs(LabelItemV2.Fill.entries.map { it.name to it }))
    }.items
}
