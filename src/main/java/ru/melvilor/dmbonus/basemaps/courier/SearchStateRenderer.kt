/*
 * Applies the courier error state to the sheet. With an error, the notification is shown and the
 * title, search field and form are hidden. Without one, the search field returns and the title
 * follows the map-lock flag.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.view.View
import ru.melvilor.dmbonus.ext.setTextOrHide

internal class SearchStateRenderer(
    private val owner: CourierAddressSheet
) : Function1<CourierAddressViewModel.CourierErrorState, Unit> {
    override fun invoke(s: CourierAddressViewModel.CourierErrorState) {
        val presenter = owner.viewModel
        val notification = owner.errorNotification
        val title = owner.courierTitle
        val searchField = owner.courierSearchField
        // The notification is bound only when there is an error.
        s.errorState.let { error ->
            notification.setVisibility(
                if (error != null) { notification.bindState(error); View.VISIBLE } else View.GONE
            )
        }
        owner.addressTitle.setTextOrHide(s.addressTitle)
        if (s.errorState != null) {
            title.setVisibility(View.GONE)
            searchField.setVisibility(View.GONE)
            owner.setFormVisible(false)
        } else {
            title.setVisibility(if (presenter.isMapLocked) View.VISIBLE else View.GONE)
            searchField.setVisibility(View.VISIBLE)
            // This branch only shows the form and never hides it. If the hint flag is false or
            // null, the form keeps its previous visibility.
            if (presenter.isHintVisible.value == true) {
                owner.setFormVisible(true)
            }
        }
    }
}
