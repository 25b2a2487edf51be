package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem

/**
 * Snackbar demo that acts as both delegate and action handler, so one object holds the toggles,
 * builds the preview item and is handed to its own configurer.
 */
internal class SnackbarDemoDelegate : DemoDelegate, DemoActionHandler {
    /**
     * Stays null until onAction runs; getItems passes whatever is stored, so calling it earlier
     * hands null to buildDelegate.
     */
    private var parent: DemoStateUpdater? = null

    /**
     * Mutable toggles read on every toRecyclerItem call, so a change shows only in the next built
     * item.
     */
    var titleVisible: Boolean = true
    var subtitleVisible: Boolean = false
    var linkVisible: Boolean = false
    var iconVisible: Boolean = false
    var theme: SnackbarItem.Theme = SnackbarItem.Theme.WARNING


    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }


    /**
     * Each optional text is non-null only while its toggle is on; for example, subtitleVisible
     * false gives subtitle null.
     */
    override fun toRecyclerItem(): RecyclerItem =
        SnackbarItem.State(
            id = "",
            title = "Title".takeIf { titleVisible },
            theme = theme,
            subtitle = "Subtitle".takeIf { subtitleVisible },
            linkTitle = "Link".takeIf { linkVisible },
            linkClickAction = {},
            // all three icon values are toggled together by iconVisible
            progressBarProgress = 77.takeIf { iconVisible },
            progressBarPreviousProgress = 33.takeIf { iconVisible },
            progressBarImage = R.drawable.ic_24_delivery.takeIf { iconVisible },
        )


    override fun getItems(): List<DemoItem> {
        return buildDelegate(
            parent,
            SnackbarDemoConfigurer(this)
        ).items
    }

    /**
     * The type is keyed by the SnackbarItem class.
     */
    override fun getType(): ItemType = ItemType.UiKitElementType(SnackbarItem::class.java)
}
