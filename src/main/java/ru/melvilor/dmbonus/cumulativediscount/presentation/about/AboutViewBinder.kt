/*
 * Builds the cumulative discount binding for the about screen from an already inflated view. As a
 * Function1 from View to binding, it can be handed straight to viewBindingLazy. It first finds the
 * root scroll view by id, then looks up each required child under it with
 * ViewBindings.findChildViewById. The binding is built from the scroll view, the two buttons and
 * the description text.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import kotlin.Function1
import ru.melvilor.dmbonus.cumulativediscount.databinding.CumulativeDiscountBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Binds the views of the about screen, looked up under its root scroll view.
 */
class AboutViewBinder : Function1<View, CumulativeDiscountBinding> {
    /**
     * The view passed in must contain root_scroll_view, and every child below is searched only
     * inside that root.
     */
    override fun invoke(view: View): CumulativeDiscountBinding {
        val rootView = view.findViewById<View>(R.id.root_scroll_view)

        // If a child is missing, a NullPointerException is thrown that names the resource id, so a
        // broken layout fails at bind time rather than later on first use.
        val `R_id_button_all_brands_participating` = R.id.button_all_brands_participating
        val buttonAllBrandsParticipating =
                ViewBindings.findChildViewById<ButtonItemView>(rootView, `R_id_button_all_brands_participating`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_button_all_brands_participating`)}")


        val `R_id_button_all_goods_of_brand` = R.id.button_all_goods_of_brand
        val buttonAllGoodsOfBrand =
                ViewBindings.findChildViewById<ButtonItemView>(rootView, `R_id_button_all_goods_of_brand`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_button_all_goods_of_brand`)}")


        // The condition images and the third condition text are checked the same way, so the
        // layout must keep these ids as well.
        val `R_id_image_view_condition1` = R.id.image_view_condition1
        val imageViewCondition1 =
                ViewBindings.findChildViewById<ImageView>(rootView, `R_id_image_view_condition1`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_image_view_condition1`)}")


        val `R_id_image_view_condition2` = R.id.image_view_condition2
        val imageViewCondition2 =
                ViewBindings.findChildViewById<ImageView>(rootView, `R_id_image_view_condition2`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_image_view_condition2`)}")


        val `R_id_image_view_condition3` = R.id.image_view_condition3
        val imageViewCondition3 =
                ViewBindings.findChildViewById<ImageView>(rootView, `R_id_image_view_condition3`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_image_view_condition3`)}")


        // The cast requires root_scroll_view to be a ScrollView and throws if the layout declares
        // another view type there.
        val rootScrollView =
            rootView as ScrollView

        val `R_id_text_view_condition3` = R.id.text_view_condition3
        val textViewCondition3 =
                ViewBindings.findChildViewById<DmTextView>(rootView, `R_id_text_view_condition3`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_text_view_condition3`)}")


        val `R_id_text_view_description` = R.id.text_view_description
        val textViewDescription =
                ViewBindings.findChildViewById<DmTextView>(rootView, `R_id_text_view_description`)
            ?:
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(`R_id_text_view_description`)}")


        // The argument order must match the binding's constructor: root first, then the all-brands
        // button, the all-goods button and the description text.
        return CumulativeDiscountBinding(
            rootScrollView,
            buttonAllBrandsParticipating,
            buttonAllGoodsOfBrand,
            textViewDescription,
        )
    }
}
