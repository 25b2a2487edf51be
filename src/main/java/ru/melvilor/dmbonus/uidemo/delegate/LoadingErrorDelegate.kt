/*
 * Builds the demo for the loading-error UI kit element: the settings list from getItems edits two
 * flags, and toRecyclerItem reads them to produce the previewed item. With inBox set, the error
 * item becomes the only content of a top-centred box with the primary background colour; otherwise
 * it is returned alone. The error text is passed only when showErrorText is set, else null.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.ui.box.BoxContainer
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem

internal class LoadingErrorDelegate : DemoDelegate, DemoActionHandler {

    /**
     * Set by onAction and handed to buildDelegate; it stays null until onAction has been called.
     */
    private var parent: DemoStateUpdater? = null

    private var showErrorText: Boolean = false

    private var inBox: Boolean = false

    override fun getType() = ItemType.UiKitElementType(LoadingErrorItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Both branches build the error state the same way, so the text flag behaves identically
     * inside and outside the box.
     */
    override fun toRecyclerItem(): RecyclerItem =
        if (inBox) {
            BoxContainer.State(
                id = "box",
                gravity = BoxContainer.Gravity.TOP_CENTER,
                backgroundColor = ColorToken.Primary.normal,
                content = listOf(
                    LoadingErrorItem.State(
                        text = if (showErrorText) "Что-то пошло не так" else null
                    )
                )
            )
        } else {
            LoadingErrorItem.State(
                text = if (showErrorText) "Что-то пошло не так" else null
            )
        }

    override fun getItems(): List<DemoItem> =
        buildDelegate(parent) {

            head("Error loading Example")

            h6("text")
            // Passes a reference to the property rather than its value, so the toggle is tied to
            // the field itself.
            toggle("showErrorText", ::showErrorText)

            toggle("in boxContainer", ::inBox)
        }.items

}
