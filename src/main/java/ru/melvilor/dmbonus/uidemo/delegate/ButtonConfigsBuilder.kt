/*
 * Builds the button list for the DemoBottomSheetItem demo. An instance is itself a function of
 * DelegateBuilder, so it can be passed wherever a builder block is expected, and invoking it adds
 * thirteen buttons in a single addItems call. All buttons are derived from one base
 * ButtonItem.State, and each click asks the stored dialog host to show a dialog in one particular
 * Style.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.DemoBottomSheetItem.Style
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * The dialog host is only captured here; its showDialog runs when a button is clicked, not while
 * the list is built.
 */
class ButtonConfigsBuilder(
    private val dialogHost: DemoBottomSheetItem
) : (DelegateBuilder) -> Unit {

    /**
     * Each call creates a fresh base state, thirteen copies and their click lambdas; nothing is
     * cached between calls.
     */
    override fun invoke(builder: DelegateBuilder) {
        // The base state is not added itself; run only makes it the receiver for copy. Every
        // onClick calls showDialog with exactly one Style, and the thirteen Styles are all
        // different: DEFAULT through WITH_LEFT_BUTTON, then the two bottom-content styles. Labels
        // are fixed strings written beside each Style rather than derived from it, so renaming a
        // Style does not change what the button says.
        builder.addItems(
            ButtonItem.State(
                id = "melvilor_id_button_demo",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                dmPadding = DpRectPresets.presetRect078,
                width = ViewDimension.MatchParent,
            ).run {
                // Each copy keeps the base id, size, kind, rect, stretch and fill; only onClick
                // and text change, plus fill for the last two.
                listOf(
                    copy(
                        onClick = { dialogHost.showDialog(Style.DEFAULT) },
                        text = "default dialog",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.WITH_ICON) },
                        text = "default dialog with image",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.WITH_IMAGE) },
                        text = "default dialog with banner",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.STRETCHED) },
                        text = "default dialog with full screen",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.STRETCHED_OFFSET_150) },
                        text = "default dialog with full screen with 150px offset",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.STRETCHED_WITH_PROGRESS) },
                        text = "default dialog with full screen with progress",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.WITHOUT_HEADER) },
                        text = "default dialog without header",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.ONLY_GRABBER) },
                        text = "default dialog only header grabber",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.CAPTION_TITLE) },
                        text = "default dialog caption title",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.ONLY_HEADER) },
                        text = "default dialog only header",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.WITH_LEFT_BUTTON) },
                        text = "default dialog with left button",
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.WITH_BOTTOM_CONTENT) },
                        text = "dialog with bottom container",
                        fill = ButtonItem.Fill.FOCUS,
                    ),
                    copy(
                        onClick = { dialogHost.showDialog(Style.STRETCHED_WITH_BOTTOM_CONTENT) },
                        text = "dialog with bottom container fullscreen offset",
                        fill = ButtonItem.Fill.FOCUS,
                    ),
                )
            }
        )
    }

}
