/*
 * Bottom sheet that shows the gift card info layout inside the base sheet, hiding the base title
 * bar, bottom container and bottom button so only that content remains. Tapping the first text
 * closes the sheet.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.nav.AppNavigator as CommonNavigator
import ru.melvilor.dmbonus.zoo.R

class GiftCardInfoBottomSheetFragment : GiftCardSheetHilt() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GiftCardInfoBottomSheetFragment

    var firstText: TextView? = null

    override val extraLayoutRes get(): Int = R.layout.gift_card_info_fragment

    override val isBrowserPageScreen get(): Boolean = true

    override val isDeepDiscountScreen get(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar?.makeGone()
        bottomContainer?.makeGone()
        firstText = view.findViewById(R.id.gift_card_info_first_text)
        bottomButton?.visibility = View.GONE

        firstText?.setOnClickListener {
            navigation.pop()
        }
    }

    /**
     * Lateinit, so it must be assigned before the first text is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigation: CommonNavigator
}
