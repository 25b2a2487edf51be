/*
 * A dismissible selection screen offering three delivery kinds as clickable options. A click sends
 * the matching ChosenFavoriteDelivery through the injected Exchanger under the id read from the
 * fragment arguments, then closes the screen. The layout comes from getLayoutId and is inflated by
 * the superclass. This class then wires the clicks and hides the inherited bottom container and
 * close button.
 */
package ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import ru.melvilor.dmbonus.exchanger.Exchanger

import ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection.models.ChosenFavoriteDelivery

import views.forClick

import ru.melvilor.dmbonus.analytics.Analytics

class AddFavoriteDeliverySelectionFragment : Hilt_AddFavoriteDeliverySelectionFragment() {

    override fun getScreenName() = Analytics.ScreenName.FavoriteDeliverySelection

    override fun isExpanded() = true

    override fun isFullHeight() = false

    override fun getLayoutId(): Int = ru.melvilor.dmbonus.zoo.R.layout.add_favorite_delivery_selection_view

    @Inject
    lateinit var exchanger: Exchanger

    /**
     * Set in onCreate, which runs before onCreateView creates the click handlers that read it, so
     * it is always initialised when a choice is sent.
     */
    private lateinit var forId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forId = requireArguments().getString("FOR_ID_STATE_KEY", "")
    }

    /**
     * The choice is handed to the Exchanger before dismiss, so the receiver registered under forId
     * gets it while the screen is still attached.
     */
    private fun chooseFavoriteDelivery(favoriteDelivery: ChosenFavoriteDelivery) {
        exchanger.exchange(forId, favoriteDelivery)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The option views are looked up in the view the superclass inflates from getLayoutId.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view.findViewById<View>(ru.melvilor.dmbonus.zoo.R.id.add_favorite_shop).forClick {
            chooseFavoriteDelivery(ChosenFavoriteDelivery.Shop)
        }
        view.findViewById<View>(ru.melvilor.dmbonus.zoo.R.id.add_favorite_courier).forClick {
            chooseFavoriteDelivery(ChosenFavoriteDelivery.Courier)
        }
        view.findViewById<View>(ru.melvilor.dmbonus.zoo.R.id.add_favorite_pos).forClick {
            chooseFavoriteDelivery(ChosenFavoriteDelivery.Pos)
        }

        // With the bottom container and the close button hidden, picking an option is the only
        // action this view offers.
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE
        title.text = requireContext().getString(ru.melvilor.dmbonus.ui.R.string.choose_delivery_method_to_add_title)

        return view
    }
}
