package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Callback that either stores the button-hidden flag on the fragment and updates its layout,
 * or forwards a button click to a handler.
 */
class ToggleCallbackAdapter private constructor(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {

    constructor(handler: () -> Unit) : this(1, handler)

    constructor(fragment: FiltersOneFragment) : this(0, fragment)

    /**
     * Kind 0 expects a Boolean and kind 1 a ButtonItem.State; any other value throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FiltersOneFragment
                val hidden = value as Boolean
                fragment.buttonHidden = hidden
                // The flag is stored even without a view; only the layout update is skipped.
                if (fragment.view != null) {
                    fragment.binding.mainButton.post(RecyclerPaddingRunnable(fragment, hidden))
                }
            }
            else -> {
                value as ButtonItem.State
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}
