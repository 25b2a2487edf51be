package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect024

/**
 * Demo for BadgeItem. The value and the type are picked through radio groups and read by
 * toRecyclerItem.
 */
internal class BadgeDemoDelegate() : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    /**
     * Starts with no value, so the first render shows the "нет значения" option's state.
     */
    private var value: BadgeItem.Value = BadgeItem.Value.None
    private var type: BadgeItem.Type = BadgeItem.Type.NOTIFICATION

    override fun toRecyclerItem(): RecyclerItem =
        BadgeItem.State(
            id = "melvilor_id_badge_demo",
            value = value,
            shimmerArea = presetRect024,
            type = type
        )

    override fun getType(): ItemType = ItemType.UiKitElementType(BadgeItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {

        makeTitle("Значение")
        radioGroup {
            radio("Число") {
                // Selection is checked by subtype, so any Number value counts as selected, not
                // just 5.
                !isSelected(value is BadgeItem.Value.Number)
            }
            // Choosing "Число" always resets the value to 5, even if another Number was set.
            action { value = BadgeItem.Value.Number(5L) }
        }
        radioGroup {
            radio("Текст") {
                !isSelected(value is BadgeItem.Value.Text)
            }
            // Choosing "Текст" always resets the value to the fixed string "text".
            action { value = BadgeItem.Value.Text("text") }
        }
        radioGroup {
            radio("нет значения") {
                !isSelected(value is BadgeItem.Value.None)
            }
            action { value = BadgeItem.Value.None }
        }
        makeTitle("Стиль")
        radioGroup {
            radio("уведомление") {
                !isSelected(type == BadgeItem.Type.NOTIFICATION)
            }
            action { type = BadgeItem.Type.NOTIFICATION }
        }
        radioGroup {
            radio("информация") {
                !isSelected(type == BadgeItem.Type.INFO)
            }
            action { type = BadgeItem.Type.INFO }
        }
    }.items
}
