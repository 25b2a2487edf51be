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

/**
 * Demo for ModalHeaderItem. The flags and kind set through the check and radio groups here feed
 * toRecyclerItem.
 */
internal class ModalHeaderDemoDelegate : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    private var titleVisible: Boolean = true
    private var pretitleVisible: Boolean = false
    private var dividerVisible: Boolean = false
    private var shadowVisible: Boolean = false
    private var kind: ModalHeaderItem.Kind = ModalHeaderItem.Kind.Simple

    private var adsLabelEnabled: Boolean = false
    /**
     * Starts non-null while adsLabelEnabled is false. toRecyclerItem reads adsLabel, not the flag.
     */
    private var adsLabel: AdsLabelItem.State? = AdsLabelItem.State(text = "реклама")

    override fun toRecyclerItem(): RecyclerItem =
        ModalHeaderItem.State(
            id = "melvilor_id_modal_header_demo",
            title = if (titleVisible) "Title" else null,
            pretitle = if (pretitleVisible) "Pretitle" else null,
            kind = kind,
            shadowVisible = shadowVisible,
            dividerVisible = dividerVisible,
            adsLabel = adsLabel
        )

    override fun getType(): ItemType = ItemType.UiKitElementType(ModalHeaderItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        makeTitle("title")
        event {
            setSeparateChange(true)
            // Each check gets the negated flag, and its action stores !it. Change both sides
            // together.
            check("Scroll", !titleVisible)
            action { titleVisible = !it }
        }

        makeTitle("page title")
        event {
            setSeparateChange(true)
            check("Scroll", !pretitleVisible)
            // Any pretitle toggle, on or off, clears adsLabel and leaves adsLabelEnabled
            // unchanged.
            action { onPretitleChanged(!it) }
        }
        event {
            setSeparateChange(true)
            check("Upload", !adsLabelEnabled)
            action {
                // The flag must be set first, because onAdsLabelChanged takes it as the source for
                // adsLabel.
                adsLabelEnabled = !it
                onAdsLabelChanged(adsLabelEnabled)
            }
        }

        makeTitle("divider")
        event {
            setSeparateChange(true)
            check("show", !dividerVisible)
            action { dividerVisible = !it }
        }
        event {
            setSeparateChange(true)
            check("shadow", !shadowVisible)
            action { shadowVisible = !it }
        }
        radioGroup {
            setSeparateChange(true)
            radio("Simple") {
                !isSelected(kind == ModalHeaderItem.Kind.Simple)
            }
            action {
                kind = ModalHeaderItem.Kind.Simple
            }
        }
        radioGroup {
            setSeparateChange(true)
            radio("Handle") {
                !isSelected(kind == ModalHeaderItem.Kind.Handle)
            }
            action {
                kind = ModalHeaderItem.Kind.Handle
            }
        }
        radioGroup {
            setSeparateChange(true)
            radio("Close") {
                !isSelected(kind == ModalHeaderItem.Kind.Close)
            }
            action {
                kind = ModalHeaderItem.Kind.Close
            }
        }
    }.items

    // Pretitle and ads label exclude each other
    private fun onPretitleChanged(visible: Boolean) {
        pretitleVisible = visible
        adsLabel = null
    }

    /**
     * Enabling or disabling the label always hides the pretitle.
     */
    private fun onAdsLabelChanged(enabled: Boolean) {
        adsLabel = if (enabled) AdsLabelItem.State(text = "реклама") else null
        pretitleVisible = false
    }
}
