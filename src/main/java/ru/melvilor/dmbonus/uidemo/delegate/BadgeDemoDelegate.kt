/*
 * Keeps a badge's value and type in mutable fields, turns them into the kit's BadgeItem.State for
 * the demo list, and offers two radio groups bound to those fields. getItems passes buildDelegate
 * whatever parent onAction last stored, which is null until onAction has run.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect024

internal class BadgeDemoDelegate() : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    private var value: BadgeItem.Value = BadgeItem.Value.None
    private var type: BadgeItem.Type = BadgeItem.Type.NOTIFICATION

    /**
     * A new state is built on each call from the current fields, always under the same fixed id,
     * so only value and type differ between calls.
     */
    override fun toRecyclerItem(): RecyclerItem =
        BadgeItem.State(
            id = "melvilor_id_badge_demo",
            value = value,
            padding = presetRect024,
            type = type
        )

    override fun getType(): ItemType = ItemType.UiKitElementType(BadgeItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    // The kit's badge counts only (no text value) and has the notification and quantity styles.
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // ItemMapper.fromPairs pairs each label with its value; the numeric option always carries
        // Present(5).
        addRadioGroupDefault(::value, ItemMapper.fromPairs(listOf("Число" to BadgeItem.Value.Present(5), "нет значения" to BadgeItem.Value.None)))
        // The type group starts from NOTIFICATION, the field's initial value.
        addRadioGroupDefault(::type, ItemMapper.fromPairs(listOf("уведомление" to BadgeItem.Type.NOTIFICATION, "количество" to BadgeItem.Type.QUANTITY)))
    }.items
}
