/*
 * Bottom sheet that lets the user pick one of three delivery methods for adding to favourites and
 * hands the pick back through the shared DataMediator. onCreate reads the result key from the
 * arguments. onCreateView wires the three option views and adjusts the sheet chrome. Each tap goes
 * through sendSelection, which publishes the choice under that key and closes the sheet.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models.FavoriteDeliveryChoice
import ru.melvilor.dmbonus.zoo.R

/**
 * Выбор способа доставки для добавления в избранное
 */
class AddFavoriteDeliverySelectionFragment : AddFavoriteDeliverySelectionHiltFragment() {

    @Inject
    lateinit var exchanger: DataMediator

    /**
     * Key under which the choice is published; a missing argument leaves it as an empty string.
     */
    private var forId: String = ""

    override val isDeepDiscountScreen get() = true

    override val isBrowserPageScreen get() = false

    override val screenName get() = Analytics.ScreenName.FavoriteDeliverySelection

    override val extraLayoutRes get(): Int = R.layout.add_favorite_delivery_selection_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forId = requireArguments().getString("FOR_ID_STATE_KEY").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(view) {
            // Each option view maps to exactly one FavoriteDeliveryChoice object.
            findViewById<View>(R.id.add_favorite_shop).setOnDebouncedClickListener {
                sendSelection(FavoriteDeliveryChoice.ShopChoice)
            }
            findViewById<View>(R.id.add_favorite_courier).setOnDebouncedClickListener {
                sendSelection(FavoriteDeliveryChoice.CourierChoice)
            }
            findViewById<View>(R.id.add_favorite_pos).setOnDebouncedClickListener {
                sendSelection(FavoriteDeliveryChoice.PosChoice)
            }
        }
        // Selection happens by tapping an option, so the bottom button area is hidden and the
        // close button is shown instead.
        bottomContainer?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE

        titleView?.text = requireContext().getString(R.string.choose_delivery_method_to_add_title)
        return view
    }

    /**
     * Publishes before dismissing, so whoever reads forId gets the value as the sheet closes;
     * closing without a tap publishes nothing from this fragment.
     */
    internal fun sendSelection(choice: FavoriteDeliveryChoice) {
        exchanger.setValueForKey(choice, forId)
        dismiss()
    }
}
