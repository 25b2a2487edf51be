/*
 * Demo entry that draws no list item of its own and opens bottom sheet dialogs through a
 * DemoApiClient instead. onAction keeps the DemoStateUpdater it is given. getItems later passes
 * that stored value, together with a ButtonConfigsBuilder for this item, to buildDelegate, so the
 * parent it passes is null until onAction has run. showDialog turns each Style into exactly one
 * dialog call.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate

class DemoBottomSheetItem(
    val navUiDemo: DemoApiClient,
) : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    /**
     * Null here means this entry adds no recycler item of its own.
     */
    override fun toRecyclerItem(): RecyclerItem? = null

    override fun getType(): ItemType = ItemType.AdditionalType("DemoBottomSheetDialog")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent, ButtonConfigsBuilder(this)).items

    /** The demo sheet of each style: the default sheet with one of its options, or the bottom-container sheet. */
    fun showDialog(style: Style) {
        // The two bottom-content styles open the container dialog, with false for the plain one
        // and true for the stretched one. Every other style goes to openDefaultDialog, with at
        // most one flag set to true: WITH_IMAGE sets only banner, and DEFAULT matches no
        // comparison, so all flags are false.
        when (style) {
            Style.WITH_BOTTOM_CONTENT -> navUiDemo.openBottomContainerDialog(false)
            Style.STRETCHED_WITH_BOTTOM_CONTENT -> navUiDemo.openBottomContainerDialog(true)
            else -> navUiDemo.openDefaultDialog(
                header = style == Style.WITH_ICON, banner = style == Style.WITH_IMAGE,
                fullScreen = style == Style.STRETCHED, fullScreenOffset = style == Style.STRETCHED_OFFSET_150,
                fullScreenProgress = style == Style.STRETCHED_WITH_PROGRESS, withoutHeader = style == Style.WITHOUT_HEADER,
                onlyGrabber = style == Style.ONLY_GRABBER, headerTitleWithCaption = style == Style.CAPTION_TITLE,
                onlyHeader = style == Style.ONLY_HEADER, buttonNarrow = style == Style.WITH_LEFT_BUTTON,
            )
        }
    }

    enum class Style {
        DEFAULT, WITH_ICON, WITH_IMAGE, STRETCHED, STRETCHED_OFFSET_150, STRETCHED_WITH_PROGRESS, WITHOUT_HEADER,
        ONLY_GRABBER, CAPTION_TITLE, ONLY_HEADER, WITH_LEFT_BUTTON, WITH_BOTTOM_CONTENT, STRETCHED_WITH_BOTTOM_CONTENT,
    }

}
