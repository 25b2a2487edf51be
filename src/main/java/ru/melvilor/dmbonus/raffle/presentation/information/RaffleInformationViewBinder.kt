/*
 * Builds a RaffleDialogBinding from an inflated dialog root by looking up its five child views by
 * id. It fails with the resource name of the first view it cannot find.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import ru.melvilor.dmbonus.raffle.databinding.RaffleDialogBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class RaffleInformationViewBinder : (View) -> RaffleDialogBinding {

    override fun invoke(view: View): RaffleDialogBinding {
        // id is reassigned just before each lookup, so when the chain of checks falls through it
        // still holds the id that failed. For example, if the buttons view is found but the
        // description view is not, the error names the description id.
        var id = R.id.raffle_information_buttons_view
        val buttonsView: MainButtonContainerView? = ViewBindings.findChildViewById(view, id)
        if (buttonsView != null) {
            id = R.id.raffle_information_description_view
            val descriptionView: DmTextItemView? = ViewBindings.findChildViewById(view, id)
            if (descriptionView != null) {
                id = R.id.raffle_information_header_view
                val headerView: HeaderForDialogItemView? = ViewBindings.findChildViewById(view, id)
                if (headerView != null) {
                    id = R.id.raffle_information_image_view
                    val imageView: LottieAnimationView? = ViewBindings.findChildViewById(view, id)
                    if (imageView != null) {
                        id = R.id.raffle_information_title_view
                        val titleView: DmTextItemView? = ViewBindings.findChildViewById(view, id)
                        if (titleView != null) {
                            // The root itself must be a LinearLayout; any other root type throws
                            // ClassCastException here rather than the missing-view error.
                            return RaffleDialogBinding(
                                view as LinearLayout,
                                buttonsView,
                                descriptionView,
                                headerView,
                                imageView,
                                titleView
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its readable name for the message, and it
        // throws Resources.NotFoundException if the id is unknown.
        return view.resources.getResourceName(id).let { invalidId ->
            throw NullPointerException("Missing required view with ID: ".plus(invalidId))
        }
    }
}
