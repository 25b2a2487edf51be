/*
 * Turns snackbar requests into item states and shows them over the current screen, either through
 * the snackbar holder or through a DmSnackbar driven by a manager object. The plain text, link,
 * item, action and icon calls build a SnackbarItem.State and end in showSnackbarInWindow, which
 * picks the activity or dialog window. The DmSnackbarArgs calls first map the arguments to a
 * DmSnackbar.State. Each one then either converts that state back into an item for the holder, or
 * reuses or creates a managed snackbar looked up by id. Every path reads the host's current
 * fragment at call time and shows nothing when there is none.
 */
package ru.melvilor.dmbonus.navigation.common

import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.navigation.common.api.utils.NavUtilsTag
import ru.melvilor.dmbonus.navigation.common.argsmapper.ArgsMapperUtils
import ru.melvilor.dmbonus.navigation.common.argsmapper.SnackbarStateMapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManager
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerOne
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerStack
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem

class SnackbarNavigatorImpl(
    val snackbarHolder: SnackbarHolder,
    val navigatorDelegate: NavigationHost,
    dmSnackbarStateMapper: SnackbarStateMapper,
    snackbarItemStateMapper: ArgsMapperUtils,
) : SnackbarController {

    companion object {

        /**
         * The right-hand icon decides the theme, so ic_favorites_list gives FAVORITE, and any
         * unlisted or null icon falls to INFO. A null message becomes an empty title, and the
         * button listener wins over the tap listener as the link action.
         */
        fun DmSnackbar.State.toSnackbarItemState(): SnackbarItem.State =
            SnackbarItem.State(
                id = "snackbar",
                title = message.orEmpty(),
                theme = when (iconResRight) {
                    R.drawable.ic_map_white_64,
                    R.drawable.ic_delivery_white_64,
                    R.drawable.ic_pin_white_64,
                    R.drawable.ic_arrow_long_right_white_64,
                    R.drawable.ic_update_required,
                    -> SnackbarItem.Theme.INFO
                    UikitR.drawable.ic_other_success,
                    R.drawable.ic_success,
                    -> SnackbarItem.Theme.SUCCESS
                    R.drawable.ic_error_small,
                    R.drawable.ic_error_small,
                    -> SnackbarItem.Theme.WARNING
                    R.drawable.ic_favorites_list,
                    -> SnackbarItem.Theme.FAVORITE
                    else -> SnackbarItem.Theme.INFO
                },
                linkTitle = buttonText,
                linkClickAction = buttonListener ?: tapListener,
            )
    }

    /**
     * Defaults to 3000 ms and the activity-or-dialog choice, and is always rounded.
     */
    private fun showSnackbar(
        state: SnackbarItem.State,
        duration: Long = 3000L,
        inDialog: Boolean = false
    ) {
        showSnackbarInWindow(state, duration, inDialog, isRounded = true)
    }

    // When inDialog is set the activity window is used; otherwise a dialog fragment shows the snackbar over its dialog.
    private fun showSnackbarInWindow(
        state: SnackbarItem.State,
        duration: Long,
        inDialog: Boolean,
        isRounded: Boolean,
    ) {
        // Without a current fragment, nothing is shown and no error is raised.
        val fragment = navigatorDelegate.getCurrentFragment()
        fragment?.let {
            var isShownInDialog = false
            // isShownInDialog becomes true only in the DialogFragment branch. With inDialog set,
            // even a DialogFragment gets the activity window and the flag stays false.
            val window = when {
                inDialog -> it.activity?.window
                it is DialogFragment -> {
                    isShownInDialog = true
                    it.dialog?.window
                }
                else -> it.activity?.window
            }
            // A null window, for example from a detached fragment or a dialog not yet created,
            // skips the snackbar silently.
            window?.let { targetWindow ->
                snackbarHolder.showSnackbar(targetWindow, state, duration, isShownInDialog, isRounded)
            }
        }
    }

    /**
     * Warning-themed item with a fixed id, shown for the default 3000 ms.
     */
    override fun showSnackbarText(message: String, inDialog: Boolean) {
        showSnackbar(
            state = SnackbarItem.State(
                id = "error_snackbar",
                title = message,
                theme = SnackbarItem.Theme.WARNING,
            ),
            inDialog = inDialog
        )
    }

    /**
     * Success-themed item with an optional subtitle; no link title or action is set here.
     */
    override fun showSnackbarWithLink(message: String, subtitle: String?, inDialog: Boolean) {
        showSnackbar(
            state = SnackbarItem.State(
                id = "success_snackbar",
                title = message,
                theme = SnackbarItem.Theme.SUCCESS,
                subtitle = subtitle
            ),
            inDialog = inDialog
        )
    }

    override fun showSnackbarItem(
        args: SnackbarItemArgs,
        duration: Long,
        inDialog: Boolean
    ) {
        // The theme is mapped by enum name, so valueOf throws IllegalArgumentException if
        // SnackbarItem.Theme has no constant with that name. The arguments are positional up to
        // the null, so their order must match the State constructor.
        showSnackbarInWindow(
            state = SnackbarItem.State(
                args.id,
                args.title,
                SnackbarItem.Theme.valueOf(args.theme.name),
                args.subtitle,
                args.linkTitle,
                null,
                args.linkClickAction,
                progressBarProgress = args.progressBarProgress,
                progressBarPreviousProgress = args.progressBarPreviousProgress,
                progressBarImage = args.progressBarImage,
            ),
            duration = duration,
            inDialog = inDialog,
            isRounded = true
        )
    }

    /**
     * Shares id and theme with showSnackbarText but always carries a subtitle.
     */
    override fun showSnackbarWithSubtitle(
        message: String,
        subTitle: String,
        inDialog: Boolean
    ) {
        showSnackbar(
            state = SnackbarItem.State(
                id = "error_snackbar",
                title = message,
                theme = SnackbarItem.Theme.WARNING,
                subtitle = subTitle
            ),
            inDialog = inDialog
        )
    }

    /**
     * Info-themed item with the default duration.
     */
    override fun showSnackbar(
        message: String,
        subtitle: String?,
        withoutDelay: Boolean
    ) {
        showSnackbar(
            state = SnackbarItem.State(
                id = "info_snackbar",
                title = message,
                theme = SnackbarItem.Theme.INFO,
                subtitle = subtitle
            ),
            inDialog = withoutDelay,
        )
    }

    /**
     * onTap becomes the item's link action, and the caller picks how long it stays.
     */
    override fun showSnackbarWithAction(
        message: String,
        duration: Long,
        onTap: (() -> Unit)
    ) {
        showSnackbar(
            state = SnackbarItem.State(
                id = "action_snackbar",
                title = message,
                theme = SnackbarItem.Theme.ACTION,
                linkClickAction = onTap,
            ),
            duration = duration
        )
    }

    override fun showSnackbarWithIcon(
        message: String,
        icon: Int,
        iconTint: Int?,
        duration: Long
    ) {
        // Only this path shows a square snackbar. The message goes into the subtitle, beside the
        // icon; the item has no tint of its own, so the icon shows in its own colours.
        showSnackbarInWindow(
            state = SnackbarItem.State(
                id = "progress_snackbar",
                theme = SnackbarItem.Theme.PROGRESS,
                subtitle = message,
                progressBarImage = icon,
            ),
            duration = duration,
            inDialog = false,
            isRounded = false
        )
    }

    /**
     * When atTop is true, the state is turned into an item and shown inside the current screen's
     * content container for state.showDuration. Otherwise a DmSnackbar goes through the stack
     * manager. Either way, the call returns quietly if there is no current fragment, the fragment
     * is not a BaseScreenFragment, or its container is null.
     */
    override fun showDmSnackbarWithButton(args: DmSnackbarArgs) {
        val state: DmSnackbar.State = SnackbarStateMapper.toSnackbarState(args)
        when (state.atTop) {
            true -> {
                val item: SnackbarItem.State = state.toSnackbarItemState()
                val fragment: Fragment = navigatorDelegate.getCurrentFragment() ?: return
                if (fragment !is BaseScreenFragment) return
                snackbarHolder.showSnackbarInHolder(fragment.contentContainer ?: return, item, duration = state.showDuration)
            }
            false -> {
                val manager: DmSnackbarManager = DmSnackbarManagerStack
                // The lookup by id happens before the fragment checks. If a snackbar with this id
                // is already managed, it is updated in place and its timeout restarted, so two
                // calls with the same id give one snackbar whose timer resets.
                val snackbar: DmSnackbarManager.Snack? = manager.getSnackById(state.id)

                val fragment: Fragment = navigatorDelegate.getCurrentFragment() ?: return
                if (fragment !is BaseScreenFragment) return
                val container = fragment.contentContainer ?: return

                if (snackbar == null) {
                    DmSnackbar(container.context, manager, state)
                        .showInHolder(container)
                } else {
                    snackbar.updateSnackView(state)
                    manager.restartTimeout(snackbar)
                }
            }
        }
    }

    override fun showDmSnackbar(args: DmSnackbarArgs) {
        val state: DmSnackbar.State = SnackbarStateMapper.toSnackbarState(args)
        // True when the snackbar is not at the top or does not use the default top style. For
        // example, atTop=true with defaultTopStyle=true gives false and the holder path, while
        // atTop=false always gives true.
        when (val needsCustomManager: Boolean = !state.atTop || !state.defaultTopStyle) {
            true -> {
                val fragment: Fragment = navigatorDelegate.getCurrentFragment() ?: return
                // A DialogFragment uses its dialog's window and any other fragment uses the
                // activity window; if neither exists, nothing is shown.
                val window: Window = (if (fragment is DialogFragment) fragment.dialog?.window else fragment.activity?.window) ?: return
                // The state is changed before it is shown: the bound view is set only when binding
                // is requested, and inDialog records whether the window belongs to a dialog.
                if (state.bindToFragmentView) state.boundView = fragment.view
                state.inDialog = fragment is DialogFragment

                // Here the single-snackbar manager is used, with the same reuse-by-id rule as the
                // stack path above.
                val manager: DmSnackbarManager = DmSnackbarManagerOne
                val snackbar: DmSnackbarManager.Snack? = manager.getSnackById(state.id)
                if (snackbar == null) {
                    DmSnackbar(window.context, manager, state)
                        .showInWindow(window)
                } else {
                    snackbar.updateSnackView(state)
                    manager.restartTimeout(snackbar)
                }
            }
            false -> {
                val fragment: Fragment = navigatorDelegate.getCurrentFragment() ?: return
                // The favourites icon is forced only when favourites are requested and the current
                // fragment implements NavUtilsTag. The icon swap makes toSnackbarItemState pick
                // the FAVORITE theme.
                val value: SnackbarItem.State = when (state.isShowFavorites && fragment is NavUtilsTag) {
                    true -> state.copy(iconResRight = R.drawable.ic_favorites_list)
                    false -> state
                }.toSnackbarItemState()
                // With inDialog false, a current DialogFragment still gets its dialog window
                // through showSnackbarInWindow.
                showSnackbar(value, state.showDuration)
            }
        }
    }
}
