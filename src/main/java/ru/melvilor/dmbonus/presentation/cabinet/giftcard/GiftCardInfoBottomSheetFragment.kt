/*
 * Shows a non-full-height bottom sheet with two tappable rule texts, each opening its own rules
 * URL through the injected navigator, and hides the base sheet's bottom button. In onViewCreated
 * the base setup runs first, then the text views are looked up and their click listeners attached.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.melvilor.dmbonus.analytics.Analytics
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator

class GiftCardInfoBottomSheetFragment : Hilt_GiftCardInfoBottomSheetFragment() {

    @Inject
    lateinit var nav: Navigator

    override val layoutId: Int? get() = ru.melvilor.dmbonus.zoo.R.layout.gift_card_info_fragment
    override fun isFullHeight(): Boolean = false

    /**
     * Nullable because the views exist only after onViewCreated; safe calls below skip a listener
     * if an id is not found in the layout.
     */
    private var ruleOne: TextView? = null
    private var ruleTwo: TextView? = null

    override val isExpanded: Boolean get() = true
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GiftCardInfoBottomSheetFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
    }

    private fun initViews(view: View) {
        ruleOne = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.gift_card_info_first_text)
        ruleTwo = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.gift_card_info_second_text)

        // The sheet has no action of its own, so the inherited bottom button is removed from
        // layout entirely rather than just made invisible.
        bottomButton.visibility = View.GONE
        // The first text opens the gift card rules and the second the certificate rules; swapping
        // these ids would cross the links.
        ruleOne?.setOnClickListener { onGiftCardRulesClicked(it) }
        ruleTwo?.setOnClickListener { onCertRulesClicked(it) }
    }

    private fun onCertRulesClicked(view: View) {
        // requireContext throws if the fragment is detached, but clicks only arrive while the view
        // is attached.
        nav.openUrl(getString(ru.melvilor.dmbonus.ui.R.string.cert_use_rules_url), requireContext())
    }

    private fun onGiftCardRulesClicked(view: View) {
        nav.openUrl(getString(ru.melvilor.dmbonus.ui.R.string.gift_card_use_rules_url), requireContext())
    }
}
