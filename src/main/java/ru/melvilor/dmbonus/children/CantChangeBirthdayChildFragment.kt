/*
 * Shows a bottom sheet telling the user a child's birthday cannot be changed. onCreateView lets
 * the base fragment build the view, then adds a centered description text into mainContainer.
 * onViewCreated then sets up the sheet: dragger shown, close button hidden, title set, and a
 * single primary button bound.
 */
package ru.melvilor.dmbonus.children

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog
import ru.melvilor.dmbonus.battlepass.ui.ViewClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class CantChangeBirthdayChildFragment : ChildrenBaseFragment() {
    override val screenName get() = Analytics.ScreenName.CabinetCantChangeBirthdayChild

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If mainContainer is null after super.onCreateView, no description is added and the sheet
        // still shows its title and button.
        mainContainer?.let { mainContainer ->
            val context = view.context
            val defaultTextView = DmTextView(context).apply {
                // Full width and wrapped height, centered inside the FrameLayout container.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                setMarginRect(DpRectPresets.presetRect076)
                setTextAppearance(R.style.Regular_100_BaseDark)
                text = context.getString(R.string.cabinet_cant_change_birthday_child_description)
            }
            mainContainer.addView(defaultTextView)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the close button hidden, the dragger and the primary button are the visible ways to
        // leave the sheet.
        dragger?.isVisible = true
        closeButton?.isVisible = false
        titleView?.text = getString(R.string.cabinet_cant_change_birthday_child_title)
        // The button's label comes from a string resource, and its click is routed through
        // ViewClickAction with this fragment.
        val primaryButton = LegacyBottomSheetDialog.ButtonState(
            getString(R.string.cabinet_cant_change_birthday_child_okay),
            ViewClickAction(this, 1)
        )
        bindButtonState(primaryButton)
    }
}
