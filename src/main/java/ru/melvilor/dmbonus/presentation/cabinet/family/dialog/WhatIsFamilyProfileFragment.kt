/*
 * Sets up a non-full-height, expanded sheet that shows only a title. The base class gets the
 * screen name and layout from this class. After the base inflates the view in onCreateView, the
 * drag handle is shown and the close control and bottom container are hidden.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.analytics.Analytics

class WhatIsFamilyProfileFragment : Hilt_WhatIsFamilyProfileFragment() {

    override val screenName: Analytics.ScreenName?
        get() = Analytics.ScreenName.WhatIsFamilyProfileFragment

    override val layoutId: Int?
        get() = R.layout.what_is_family_profile_dialog_view

    override fun isFullHeight(): Boolean = false

    override fun isExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inherited views below are touched only after this call returns the view, so the call
        // must come first.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dragger.isVisible = true
        close.isGone = true
        bottomContainer.isGone = true

        title.text = getString(UiR.string.what_if_family_profile_dialog_title)
        // Only the top gets padding; left, right and bottom are reset to zero.
        title.setPadding(0, dp(16), 0, 0)
        return view
    }

}
