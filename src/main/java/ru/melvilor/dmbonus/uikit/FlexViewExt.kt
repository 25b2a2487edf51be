package ru.melvilor.dmbonus.uikit

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.flexitem.FlexItem
import ru.melvilor.dmbonus.uikit.flexitem.FlexItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

/**
 * Wraps a text-field state in a flex item; onBindState skips any view that is not a
 * TextFieldItemView.
 */
fun TextFieldItem.State.asFlexItem() = FlexItem.State(
    id = "flex_container_item",
    innerState = this,
    onCreateView = { TextFieldItemView(it) },
    onBindState = { if (it is TextFieldItemView) it.bindState(this) }
)

/**
 * Returns null when the view is not a FlexItemView or has no state.
 */
fun View.flexInnerState() = (this as? FlexItemView)?.state?.innerState
fun RecyclerItem.flexInnerState() = (this as? FlexItem.State)?.innerState
