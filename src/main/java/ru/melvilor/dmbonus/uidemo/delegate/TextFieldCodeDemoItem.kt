/*
 * Keeps two settings of a code text field demo, the fill and whether a code is shown. It builds a
 * TextFieldCodeItem.State from them each time toRecyclerItem is called. In getItems,
 * TextFieldConfigurations receives this item to add the controls. The nested property classes read
 * and write fill and value on the item passed as receiver.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class TextFieldCodeDemoItem : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    var fill: TextFieldItemFill = TextFieldItemFill.AdditionalOutlined
    /**
     * This is a flag, not the text itself: true puts the fixed code "1234" in the field, and false
     * leaves the field empty.
     */
    var value: Boolean = false

    override fun toRecyclerItem(): RecyclerItem = TextFieldCodeItem.State(
        id = "",
        value = if (value) "1234" else "",
        fill = fill,
        margins = DpRectPresets.presetRect050
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(TextFieldCodeItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Uses the parent stored by onAction, which stays null until that call.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, TextFieldConfigurations(host = this)).items

    class TextFieldFillProperty(
        host: TextFieldCodeDemoItem,
        owner: Class<TextFieldCodeDemoItem>,
        name: String,
        signature: String,
        flags: Int
    ) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        override fun get(): Any = (receiver as TextFieldCodeDemoItem).fill
        override fun set(value: Any?) {
            (receiver as TextFieldCodeDemoItem).fill = value as TextFieldItemFill
        }
    }

    class TextFieldShowCodeProperty(
        host: TextFieldCodeDemoItem,
        owner: Class<TextFieldCodeDemoItem>,
        name: String,
        signature: String,
        flags: Int
    ) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        /**
         * Reads the value flag. Passing anything other than a Boolean to set fails the cast and
         * throws.
         */
        override fun get(): Any = (receiver as TextFieldCodeDemoItem).value
        override fun set(value: Any?) { (receiver as TextFieldCodeDemoItem).value = value as Boolean }
    }
}
