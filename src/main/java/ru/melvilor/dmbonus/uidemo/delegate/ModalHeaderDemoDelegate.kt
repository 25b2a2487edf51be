/*
 * Keeps a modal header's visibility flags, kind and optional ads label, and builds
 * ModalHeaderItem.State from them for the demo list. getItems lists switches bound to the flags.
 * The pretitle and ads-label switches also get handlers, and each handler rewrites the other's
 * field. The parent stored by onAction is passed to buildDelegate and stays null until onAction
 * runs.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

internal class ModalHeaderDemoDelegate : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    private var titleVisible: Boolean = true
    private var pretitleVisible: Boolean = false
    private var hasGrabber: Boolean = false
    private var hasCross: Boolean = false
    private var kind: ModalHeaderItem.Kind = ModalHeaderItem.Kind.Simple

    private var adsLabelEnabled: Boolean = false
    /**
     * toRecyclerItem passes on this field, not adsLabelEnabled. It starts non-null while the flag
     * starts false, so the first state carries the label.
     */
    private var adsLabel: AdsLabelItem.State? = AdsLabelItem.State(value = "реклама")

    /**
     * Title and pretitle become null when their flags are off, while the ads label is passed as it
     * stands, null or not.
     */
    override fun toRecyclerItem(): RecyclerItem =
        ModalHeaderItem.State(
            id = "melvilor_id_modal_header_demo",
            title = if (titleVisible) "Title" else null,
            preTitle = if (pretitleVisible) "Pretitle" else null,
            kind = kind,
            hasCross = hasCross,
            hasGrabber = hasGrabber,
            adsLabel = adsLabel
        )

    override fun getType(): ItemType = ItemType.UiKitElementType(ModalHeaderItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        head("title")
        addSwitch(::titleVisible)

        head("page title")
        addSwitch(::pretitleVisible, ::onPretitleChanged)
        // The flag is set first, because onAdsLabelChanged takes it as the source for
        // adsLabel.
        addSwitch(::adsLabelEnabled, ::onAdsLabelChanged)

        // The kit's header has a grabber (the Handle kind) and a cross (the Close kind), and no divider or shadow
        head("kind")
        // Grabber and cross are independent flags, copied straight into the state.
        addSwitch(::hasGrabber)
        addSwitch(::hasCross)
    }.items

    // Pretitle and ads label exclude each other
    private fun onPretitleChanged(visible: Boolean) {
        // Whatever the new value, adsLabel is cleared, so flipping the pretitle either way removes
        // the label until the ads switch builds it again.
        pretitleVisible = visible
        adsLabel = null
    }

    private fun onAdsLabelChanged(enabled: Boolean) {
        // Turning the switch on builds a fresh label with the same text as the initial one, and
        // turning it off clears it.
        adsLabel = if (enabled) AdsLabelItem.State(value = "реклама") else null
        // The pretitle is reset to false on every change of the ads switch, whether it turned on
        // or off.
        pretitleVisible = false
    }
}
