/*
 * Shows the card-blocked screen from fragment_card_blocked on a white window background. It wires
 * a support button and an exit button to QrCodeViewModel scoped to the activity; the Hilt_ base
 * class is generated by Hilt.
 */
package ru.melvilor.dmbonus.presentation.profilepage.cardblocked

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

class CardBlockedFragment : Hilt_CardBlockedFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CardBlocked

    // Scoped to the activity, so the view model is shared with its other screens
    override val viewModel: QrCodeViewModel by viewModels(ownerProducer = { requireActivity() })

    override val layoutId: Int? = R.layout.fragment_card_blocked

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.support)
            .setOnClickListener { viewModel.gotoSupport() }
        // Passing true makes the view model pop this screen once logout completes.
        view.findViewById<View>(R.id.btn_exit)
            .setOnClickListener { viewModel.logout(true) }
    }

    override val defaultWindowBackground: Int = R.color.colorWhite
}
