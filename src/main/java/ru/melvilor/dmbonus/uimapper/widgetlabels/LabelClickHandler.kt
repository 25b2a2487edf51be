package ru.melvilor.dmbonus.uimapper.widgetlabels

import ru.melvilor.dmbonus.uikit.label.LabelItem

/**
 * An adapter class for creating a click handler for a label item.
 *
 * This class is intended to wrap a click action string and a lambda function
 * that handles the click event, converting it into a [LabelItem.State.onClickHandler].
 *
 * @param value A string tied to the click action; passed to [onClick].
 * @param onClick An optional lambda function that is called when the item is clicked.
 * It receives the [value] as a parameter.
 */
class LabelClickHandler(
    private val value: String,
    private val onClick: ((String) -> Unit)?,
) :
    (LabelItem.State) -> Unit {
    /**
     * Called when a click is registered by the [LabelItem.State.onClickHandler].
     *
     * @param state The state of the clicked label item. Although the parameter is required
     * by the interface, it is not used in the implementation.
     */
    override fun invoke(state: LabelItem.State) {
        // Does nothing when onClick is null; the mapper builds this handler only for a non-empty
        // value with a callback. The state argument is ignored.
        onClick?.invoke(value)
    }
}
