/*
 * Shows a bottom sheet telling the user that a child's birthday cannot be changed. onCreateView
 * lets the base sheet build its view, then appends a centred description text to mainContainer.
 * onViewCreated then sets the title, shows the drag handle, hides the close icon and installs a
 * single okay button.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.bottomsheet.BottomSheetFragment
import ru.melvilor.dmbonus.ext.applyDimen
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.Dimens2

class CabinetCantChangeBirthdayChildFragment : ChildBottomSheetFragment() {

    override val screenName = Analytics.ScreenName.CabinetCantChangeBirthdayChild

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class builds the view first; the description is added to mainContainer
        // afterwards, so it comes after anything the base already placed there.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(mainContainer) {
            with(view.context) {
                // The text view is created with the inflated view's context, so it picks up that
                // context's theme before its own text appearance is applied.
                val description = DmTextView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                    applyDimen(Dimens2.DESCRIPTION_DIMEN)
                    TextViewCompat.setTextAppearance(this, ru.melvilor.dmbonus.zoo.R.style.Regular_100_Black)
                    text = getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_cant_change_birthday_child_description)
                }
                addView(description)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the close icon hidden, the drag handle and the okay button are the visible ways to
        // leave this sheet.
        dragger.isVisible = true
        close.isVisible = false
        title.text = getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_cant_change_birthday_child_title)
        // A single ButtonItem2 carries the okay label, a true flag and a ChildBirthdayOkayAction
        // that holds this fragment, so the action can reach the sheet when tapped.
        updateButtonState(
            BottomSheetFragment.ButtonItem2(
                getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_cant_change_birthday_child_okay),
                true,
                ChildBirthdayOkayAction(this)
            )
        )
    }
}
