/*
 * Implements the dialog-side navigation calls (update prompts, yes/no dialogs, date pickers,
 * toasts, the notification rationale check and anchored tooltips) against whatever fragment or
 * activity the navigation host exposes at call time. Most methods look up the host's current
 * fragment, or the object returned by getActionBar, on each call and do nothing when none is
 * available. Dialog buttons are recoloured only after show(), because the dialog creates its
 * buttons then. Tooltips try up to four sides in turn, measuring the bubble for each, and fall
 * back to the centre of the visible frame.
 */
package ru.melvilor.dmbonus.navigation.common

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.OpenStoreAction
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip
import ru.melvilor.dmbonus.navigation.common.popup.DismissOnTouchListener
import ru.melvilor.dmbonus.navigation.common.popup.NavPopupTooltip
import ru.melvilor.dmbonus.navigation.common.popup.NavPopupTooltipHolder
import ru.melvilor.dmbonus.navigation.common.utils.AppContextHolder
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.ui.showMaterialDatePicker
import ru.melvilor.dmbonus.uikit.tooltip.TooltipItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipItemView
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class NavDialogHelper(
    private val navUtils: AppContextHolder,
    private val navPopup: NavPopupTooltipHolder,
    private val navigatorDelegate: NavigationHost,
    private val resManager: ResourceProvider
) : DialogNavigator {

    /**
     * True only when the object from getActionBar is present and the platform says a rationale for
     * the notification permission should be shown; a null host gives false through the == true
     * comparison.
     */
    override fun isShowing(): Boolean {
        val permissionId = "android.permission.POST_NOTIFICATIONS"
        return navigatorDelegate.getActionBar()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permissionId) } == true
    }

    override fun showUpdateDialog(isHard: Boolean, action: OpenStoreAction) {
        // Prefers the current fragment's context and falls back to the object from getActionBar;
        // with neither, no dialog is shown.
        val context = (navigatorDelegate.getCurrentFragment()?.requireContext()) ?: navigatorDelegate.getActionBar() ?: return
        val title = if (isHard) context.getString(R.string.hard_update_title) else context.getString(R.string.soft_update_title)
        val descr = if (isHard) context.getString(R.string.hard_update_descr) else context.getString(R.string.soft_update_descr)
        val positiveButtonText = context.getString(R.string.update_button_text)
        // A hard update gets no negative button, and with setCancelable(false) neither back nor
        // outside taps close the dialog.
        val negativeButtonText = if (isHard) null else context.getString(R.string.not_now_button_text)

        val dialog = AlertDialog.Builder(context, ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(descr)
            .setPositiveButton(positiveButtonText, NoOpDialogClickListener())
            .setCancelable(false)
            .also { if (!isHard) it.setNegativeButton(negativeButtonText.orEmpty(), NoOpDialogClickListenerAlt()) }
            .create()
        // getButton is only meaningful once the dialog is shown, so the recolouring and listener
        // changes must come after show().
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            setTextColor(ContextCompat.getColor(resManager.context, R.color.primary))
            // Replacing the button view's listener bypasses AlertDialog's automatic dismiss, so
            // the dialog stays open after the store action runs.
            setOnClickListener { action.invoke() }
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
            setTextColor(ContextCompat.getColor(resManager.context, R.color.primary))
        }
    }

    override fun showDatePicker(args: DatePickerArgs) {
        // Without a current fragment the picker is not shown and no callback from args fires.
        navigatorDelegate.getCurrentFragment()?.let {
            it.showMaterialDatePicker(
                args.initialDate,
                args.maxDateConstraint,
                args.minDateConstraint,
                args.title,
                args.onInitPicker,
                args.onDatePicked
            )
        }
    }

    override fun showToast(text: String) {
        // Uses the application context, so a toast appears even when no fragment is attached.
        Toast.makeText(navUtils.app, text, Toast.LENGTH_LONG).show()
    }

    override fun showDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        positiveColor: Int?,
        negativeColor: Int?
    ): AlertDialog? {
        // The dialog is built inside the fragment scope, and the return there exits showDialog, so
        // the trailing null is reached only when there is no current fragment.
        navigatorDelegate.getCurrentFragment()?.apply {
            // Missing button labels default to the yes and no strings; these locals shadow the
            // nullable parameters.
            val positiveText = positiveText ?: getString(R.string.yes)
            val negativeText = negativeText ?: getString(R.string.no)

            // The cancel listener fires on back press or outside taps; button clicks go to their
            // own listeners instead.
            return AlertDialog.Builder(requireContext(), ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, DialogPositiveClickListener(onPositive))
                .setNegativeButton(negativeText, DialogNegativeClickListener(onNegative))
                .setOnCancelListener(DialogCancelListener(onDismiss))
                .create().also {
                    // The no-title window feature has to be requested before show() installs the
                    // content view.
                    if (title == null) {
                        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    }
                    it.show()
                    // positiveColor and negativeColor are colour resource ids resolved through the
                    // resource manager's context, defaulting to primary.
                    it.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(
                            resManager.context,
                            positiveColor ?: R.color.primary
                        )
                    )
                    it.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(
                            resManager.context,
                            negativeColor ?: R.color.primary
                        )
                    )
                }
        }
        return null
    }

    override fun showTooltip(params: Tooltip) {
        // Needs both a fragment and its activity's decor view, which serves as the popup anchor
        // and the source of the visible frame.
        val fragment = navigatorDelegate.getCurrentFragment() ?: return
        val rootContainer = fragment.activity?.window?.decorView ?: return

        val popupTooltip = navPopup.navPopupTooltip
        val toolTipState = params.gravity

        // One bubble view and one popup are reused for every candidate side; only the bound state
        // changes between attempts.
        val bubbleView = TooltipItemView(popupTooltip.app)
        val popupWindow = PopupWindow(bubbleView, WRAP_CONTENT, WRAP_CONTENT).apply {
            // Not focusable, so key input stays with the activity; outside-touchable lets taps
            // outside the bubble dismiss the popup.
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = true
        }

        bubbleView.setOnTouchListener(DismissOnTouchListener(popupWindow))

        // Gravities to try in order until the tooltip fits
        val appl = mutableListOf<Tooltip.TooltipGravity>().apply {
            add(toolTipState) // desired
            // The list always holds four entries; if a gravity repeats, the same fit check simply
            // runs again.
            val secondGravity = NavPopupTooltip.resolveOffset(toolTipState)
            add(secondGravity)
            val thirdGravity = when (secondGravity) {
                is Tooltip.TooltipGravity.TopGravity -> Tooltip.TooltipGravity.BottomGravity
                is Tooltip.TooltipGravity.EndGravity -> Tooltip.TooltipGravity.BottomGravity
                is Tooltip.TooltipGravity.StartGravity -> Tooltip.TooltipGravity.TopGravity
                is Tooltip.TooltipGravity.BottomGravity -> Tooltip.TooltipGravity.TopGravity
            }
            add(thirdGravity)
            add(NavPopupTooltip.resolveOffset(thirdGravity))
        }

        // Candidates are tried in list order, and the first side with enough room is shown.
        for (it in appl) {
            val tooltipString = params.text
            val itemAnchorRect = params.anchorCoordinates
            val itemArrowGravity = when (it) {
                is Tooltip.TooltipGravity.TopGravity -> TooltipItem.State.ArrowPlacement.Top
                is Tooltip.TooltipGravity.EndGravity -> TooltipItem.State.ArrowPlacement.Bottom
                is Tooltip.TooltipGravity.StartGravity -> TooltipItem.State.ArrowPlacement.Left
                is Tooltip.TooltipGravity.BottomGravity -> TooltipItem.State.ArrowPlacement.Right
            }
            val bubble = TooltipItem.State("", tooltipString, itemArrowGravity)
            bubbleView.bindState(bubble)

            // Unspecified specs let the bubble take its natural size for the bound state, which
            // the fit checks then compare against the free space.
            bubbleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val bubbleWidth = bubbleView.measuredWidth
            val bubbleHeight = bubbleView.measuredHeight

            val anchorWidth = itemAnchorRect.width
            val anchorHeight = itemAnchorRect.height
            val anchorHalfWidth = anchorWidth / 2
            val anchorHalfHeight = anchorHeight / 2
            // Halves use integer division: for x1 = 100 and width 41, anchorHalfWidth is 20 and
            // anchorCenterX is 120.
            val anchorCenterX = itemAnchorRect.x1 + anchorHalfWidth
            val anchorCenterY = itemAnchorRect.y1 + anchorHalfHeight

            val frame = Rect()
            // The visible frame leaves out areas covered by system bars or the keyboard, and it is
            // read again on each pass.
            rootContainer.getWindowVisibleDisplayFrame(frame)

            // Null when the tooltip does not fit on this side of the anchor
            val tooltipCalculation = when (it) {
                is Tooltip.TooltipGravity.TopGravity -> {
                    // TopGravity places the bubble below the anchor, so it needs the bubble height
                    // to fit between the anchor bottom y2 and the frame bottom, and it centres the
                    // bubble horizontally.
                    if (bubbleHeight <= frame.bottom - itemAnchorRect.y2) {
                        // Each offset is clamped into the frame, and coerceAtLeast keeps the upper
                        // bound from dropping below the lower one when the bubble is larger than
                        // the frame, which would make coerceIn throw. Example: frame 0..1080,
                        // width 300, anchorCenterX 1000 gives 850, which is clamped to 780.
                        NavPopupTooltip.CalculationResult(
                            offsetX = (anchorCenterX - (bubbleWidth / 2)).coerceIn(frame.left, (frame.right - bubbleWidth).coerceAtLeast(frame.left)),
                            offsetY = (anchorCenterY + anchorHalfHeight).coerceIn(frame.top, (frame.bottom - bubbleHeight).coerceAtLeast(frame.top)),
                        )
                    } else {
                        null
                    }
                }
                is Tooltip.TooltipGravity.StartGravity -> {
                    // StartGravity places the bubble to the right of the anchor, centred
                    // vertically on it.
                    if (bubbleWidth <= frame.right - itemAnchorRect.x2) {
                        NavPopupTooltip.CalculationResult(
                            offsetX = (anchorCenterX + anchorHalfWidth).coerceIn(frame.left, (frame.right - bubbleWidth).coerceAtLeast(frame.left)),
                            offsetY = (anchorCenterY - (bubbleHeight / 2)).coerceIn(frame.top, (frame.bottom - bubbleHeight).coerceAtLeast(frame.top)),
                        )
                    } else {
                        null
                    }
                }
                is Tooltip.TooltipGravity.BottomGravity -> {
                    // BottomGravity places the bubble to the left of the anchor, so its width must
                    // fit between coordinate zero and x1.
                    if (bubbleWidth <= itemAnchorRect.x1) {
                        NavPopupTooltip.CalculationResult(
                            offsetX = (anchorCenterX - anchorHalfWidth - bubbleWidth).coerceIn(frame.left, (frame.right - bubbleWidth).coerceAtLeast(frame.left)),
                            offsetY = (anchorCenterY - (bubbleHeight / 2)).coerceIn(frame.top, (frame.bottom - bubbleHeight).coerceAtLeast(frame.top)),
                        )
                    } else {
                        null
                    }
                }
                is Tooltip.TooltipGravity.EndGravity -> {
                    // EndGravity places the bubble above the anchor, ending at its top edge, so
                    // its height must fit above y1.
                    if (bubbleHeight <= itemAnchorRect.y1) {
                        NavPopupTooltip.CalculationResult(
                            offsetX = (anchorCenterX - (bubbleWidth / 2)).coerceIn(frame.left, (frame.right - bubbleWidth).coerceAtLeast(frame.left)),
                            offsetY = (anchorCenterY - anchorHalfHeight - bubbleHeight).coerceIn(frame.top, (frame.bottom - bubbleHeight).coerceAtLeast(frame.top)),
                        )
                    } else {
                        null
                    }
                }
            }

            // The arrow shift is the anchor centre minus the bubble centre along the arrow's edge.
            // With anchorCenterX 1000, offsetX 780 and width 300 it is 70 px, because clamping
            // moved the bubble left of its ideal position.
            tooltipCalculation?.let { calculation ->
                // Point the arrow at the anchor center after the tooltip was shifted into the frame
                val arrowOffset = when (it) {
                    is Tooltip.TooltipGravity.BottomGravity,
                    is Tooltip.TooltipGravity.StartGravity,
                    -> anchorCenterY - calculation.offsetY - (bubbleHeight / 2)
                    is Tooltip.TooltipGravity.TopGravity,
                    is Tooltip.TooltipGravity.EndGravity,
                    -> anchorCenterX - calculation.offsetX - (bubbleWidth / 2)
                }

                // Rebinding before showing makes the first drawn frame already carry the arrow
                // shift.
                bubbleView.bindState(bubble.copy(arrowShiftFromCenterPx = arrowOffset))

                popupWindow.showAsDropDown(rootContainer, calculation.offsetX, calculation.offsetY)
                // Returning here stops the loop, so later candidates are never tried once one side
                // fits.
                return
            }
        }

        // Center tooltip.
        Rect().apply { rootContainer.getWindowVisibleDisplayFrame(this) }
            .let {
                // Reached only when no side fits. The size comes from the last candidate's
                // measurement, and the offsets are clamped at zero rather than at the frame edges,
                // so a bubble larger than the frame starts at the origin.
                popupWindow.showAsDropDown(
                    rootContainer,
                    (it.centerX() - (bubbleView.measuredWidth / 2)).coerceAtLeast(0),
                    (it.centerY() - (bubbleView.measuredHeight / 2)).coerceAtLeast(0),
                )
            }
    }
}
