/*
 * Observer that, on any change, ignores the passed value and consumes the icon stored under
 * UIKIT_ICONS_TEST_DEMO. A null result does nothing; otherwise owner's icons are replaced (ONCE)
 * or extended (MULTI), and the parent is asked to redraw.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.lifecycle.Observer

import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsResUikit

class UikitIconsObserver(
    private val owner: ImageDisabledDemoDelegate
) : Observer<Any> {

    override fun onChanged(value: Any) {
        (owner.exchanger.consumeValue(UIKIT_ICONS_TEST_DEMO) as UikitIconsResUikit?)
            ?.let {
                owner.icons = when (owner.selectionMode) {
                    ImageDisabledDemoDelegate.IconsSelectionMode.ONCE -> listOf(it)
                    ImageDisabledDemoDelegate.IconsSelectionMode.MULTI -> owner.icons + it
                }
                owner.parent?.onEvent()
            }
    }

    companion object {
        private const val UIKIT_ICONS_TEST_DEMO = "UIKIT_ICONS_TEST_DEMO"
    }
}
