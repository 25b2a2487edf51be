/*
 * Builds the demo for the kit's select field. toRecyclerItem maps the mutable option fields onto a
 * SelectItem.State. getItems binds three switches and four radio groups to those fields by
 * property reference. Each option enum pairs a demo choice with the kit value it stands for, and
 * the radio groups are labelled by constant name or by the enum's title.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.select.SelectItem

internal class SelectItemDelegate: DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    override fun getType(): ItemType = ItemType.UiKitElementType(SelectItem::class.java)

    override fun toRecyclerItem(): RecyclerItem {
        // hasError drives both the error text and the error flag, so the two always agree. The
        // selected field feeds isFocused.
        return SelectItem.State(
            id = "uidemo_select_item",
            label = "Заголовок",
            value = lines.value,
            size = size.value,
            fill = fill.value,
            icon = icon.value,
            errorText = if (hasError) "Ошибка сервера" else null,
            isErrorState = hasError,
            isEnabled = enabled,
            isFocused = selected,
        )
    }

    /**
     * Only enabled, selected and hasError get switches. Because hasError starts true, the first
     * render shows the error state.
     */
    var enabled = true
    var selected = false
    var outlined = false
    var disabled = false
    var fill = FillOption.ADDITIONAL_OUTLINED

    var size = SizeOption.SMALL

    var lines = LinesOption.ONE_LINE

    var icon = IconOption.WITHOUT_ICON

    var hasError = true

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // The kit's select has no outlined or skeleton state, so those two settings get no control.
        addSwitch(::enabled)
        addSwitch(::selected)
        addSwitch(::hasError)
        // The fill and size labels are the constant names, such as LARGE110. The lines and icon
        // labels use each entry's title.
        addRadioGroupDefault(::fill, ItemMapper.fromPairs(FillOption.entries.map { it.name to it }))
        addRadioGroupDefault(::size, ItemMapper.fromPairs(SizeOption.entries.map { it.name to it }))
        addRadioGroupDefault(::lines, ItemMapper.fromPairs(LinesOption.entries.map { it.title to it }))
        addRadioGroupDefault(::icon, ItemMapper.fromPairs(IconOption.entries.map { it.title to it }))
    }.items

    enum class FillOption(val value: SelectItem.Fill) {
        ADDITIONAL_OUTLINED(value = SelectItem.Fill.ADDITIONAL_OUTLINED),
        SPECIAL(value = SelectItem.Fill.SPECIAL),
    }

    enum class SizeOption(val value: SelectItem.Size) {
        SMALL(value = SelectItem.Size.SMALL),
        LARGE(value = SelectItem.Size.LARGE),
        LARGE110(value = SelectItem.Size.LARGE110),
    }

    /**
     * The value is the text the select shows. EMPTY passes null, and the others pass one to three
     * lines joined by newlines.
     */
    enum class LinesOption(val title: String, val value: CharSequence?) {
        EMPTY(title = "Без value", value = null),
        ONE_LINE(title = "Одна строка", value = "Выбрана одна строка"),
        TWO_LINES(title = "Две строки", value = "Выбрано две строки\nВторая строка"),
        THREE_LINES(title = "Три строки", value = "Выбрано три строки\nВторая строка\nТретья строка"),
    }

    /**
     * WITH_ICON takes its drawable from the uikit R imported above, and WITHOUT_ICON passes null.
     */
    enum class IconOption(val title: String, val value: ImageValue?) {
        WITHOUT_ICON(title = "Без иконки", value = null),
        WITH_ICON(title = "Есть иконка", value = ImageValue.Res(R.drawable.ic_ship_melvilor_store)),
    }

}
