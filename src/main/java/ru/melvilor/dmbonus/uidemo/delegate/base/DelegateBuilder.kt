package ru.melvilor.dmbonus.uidemo.delegate.base

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.UiDemoViewModel
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem
import kotlin.reflect.KMutableProperty0
import ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize

/**
 * Items keep the order of the calls; with a null host, changes are still stored but never
 * announced.
 */
class DelegateBuilder(val host: UiDemoViewModel.Listener?) {

    val items = ArrayList<DemoItem>()

    /**
     * Each call makes its own custom view entry holding just this one item.
     */
    fun addItem(item: RecyclerItem) {
        addItems(listOf(item))
    }

    fun addItems(item: List<RecyclerItem>) {
        items.add(UiKitDemoCustomView(item))
    }

    /** A thin line between groups of controls; each call makes its own divider entry. */
    fun addDelimiter() {
        addItem(
            DividerHorizontalItem.State(
                id = "demo_delimiter_${items.size}",
                dividerColor = ColorToken.Border.primary,
                backgroundColor = ColorToken.transparent,
                dividerThickness = ViewDimension.Dp(1),
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> addRadioGroup(
        value: KMutableProperty0<T>,
        onValueChange: (T) -> Unit = {},
        values: List<UiKitDemoRadioItem>,
    ) {
        // The group title is the property name, and its value is read once here, not kept live.
        items.add(
            UiKitDemoRadioGroup(
                titleRadioGroup = value.name,
                changeableState = value.get(),
                listRadioItems = values,
                onChangeFunc = RadioStateListener(valueProperty = value as KMutableProperty0<Any?>, onChange = onValueChange as (Any?) -> Unit, builder = this),
            )
        )
    }

    /** A radio group over [mapper]'s options for a property of any type, with no extra action on change. */
    fun <T> addRadioGroupDefault(property: KMutableProperty0<T>, mapper: List<UiKitDemoRadioItem>) =
        addRadioGroup(property, values = mapper)

    fun addSwitch(
        value: KMutableProperty0<Boolean>,
        onValueChange: (Boolean) -> Unit = {},
        isEnabled: Boolean = true,
    ) {
        // Each call makes a separate switcher holding exactly one switch.
        items.add(
            UiKitDemoSwitcher(
                listOf(
                    UiKitDemoSwitchItem(
                        title = value.name,
                        isChecked = value.get(),
                        function = SwitchStateListener(valueProperty = value, onChange = onValueChange, builder = this),
                        isEnabled = isEnabled,
                    )
                )
            )
        )
    }

    /** A title over the controls that follow (h6 is its smaller-heading name). */
    fun head(title: String) = addItem(TextItemMapper.toTextItemState(title))

    fun h6(title: String) = head(title)

    /** addSwitch under other names; with a title, the switch shows it instead of the property name. */
    fun toggle(value: KMutableProperty0<Boolean>) = addSwitch(value)

    fun switch(value: KMutableProperty0<Boolean>) = addSwitch(value)

    fun addSwitchDefaults(value: KMutableProperty0<Boolean>) = addSwitch(value)

    fun toggle(title: String, value: KMutableProperty0<Boolean>) {
        items.add(UiKitDemoSwitcher(listOf(UiKitDemoSwitchItem(title, value.get(), SwitchStateListener(value, {}, this), true))))
    }

    /** Controls that act only while [enabled]: otherwise their switches are shown disabled. */
    fun next(enabled: Boolean, block: DelegateBuilder.() -> Unit) {
        DelegateBuilder(host).apply(block).items.mapTo(items) { item ->
            if (enabled || item !is UiKitDemoSwitcher) item
            else item.copy(listSwitcherItems = item.listSwitcherItems.map { it.copy(isEnabled = false) })
        }
    }

    /** A text field bound to the property: each edit is stored and the host rebuilds. */
    fun input(value: KMutableProperty0<String>) = addInput(value.name, value.get()) { value.set(it) }

    /** A number field: edits that are not a whole number are ignored. */
    @JvmName("inputInt")
    fun input(value: KMutableProperty0<Int>) = addInput(value.name, value.get().toString()) { text -> text.toIntOrNull()?.let { value.set(it) } }

    private fun addInput(title: String, text: String, store: (String) -> Unit) = addItem(
        TextFieldItem.State(
            id = "${title}_input_demo",
            value = text,
            label = title,
            size = TextFieldItemSize.ExactSize.Large,
            fill = TextFieldItemFill.SpecialOutlined,
            onValueChanged = { _, newText, _ ->
                store(newText)
                host?.onEvent()
            },
        )
    )
}
