/*
 * Holds the delivery filter a user picked, which is a courier address, a POS entry or a shop, and
 * turns the active choice into one line of text with a bold label for display. The selection field
 * decides which optional model is read. A model is used only when it matches the selection and
 * carries its store or address. The models are Parcelable, so the whole filter can be written to
 * and read from a Parcel.
 */
package ru.melvilor.dmbonus.domain.usersapi.filter.model

import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

@Parcelize
data class DeliveryFiltersModel(
    val address: CourierAddressModel? = null,
    val posModel: PosModel? = null,
    val shopModel: ShopModel? = null,
    val userAddressStores: List<Store>? = null,
    val selection: Selection = Selection.NONE,
    val filterRequestsCount: String? = null,
) : Parcelable {

    /**
     * Each choice carries a string key, and NONE has none.
     */
    enum class Selection(val str: String?) {
        COURIER_ADDRESS("customerAddress"),
        POS("customerPos"),
        SHOP("customerStore"),
        NONE(null),
    }

    companion object {
        /**
         * Differs from the default constructor only in that userAddressStores is an empty list
         * instead of null.
         */
        val EMPTY = DeliveryFiltersModel(
            userAddressStores = listOf()
        )
    }

    @Parcelize
    data class ShopModel(val id: String, val shop: Store?) : Parcelable

    @Parcelize
    data class PosModel(val id: String, val pos: Store?) : Parcelable

    @Parcelize
    data class CourierAddressModel(
        val cityId: String,
        val street: String,
        val house: String,
        val apartment: String?,
        val porch: String?,
        val floor: String?
    ) : Parcelable {

        fun isEqual(userAddressModel: UserAddressModel): Boolean {
            // A null city on the user address matches any city. For apartment, porch and floor,
            // null and "" count as the same.
            return (cityId == userAddressModel.cityId || userAddressModel.cityId == null) &&
                    street == userAddressModel.street &&
                    house == userAddressModel.house &&
                    (apartment ?: "") == (userAddressModel.apartment ?: "") &&
                    (porch ?: "") == (userAddressModel.porch ?: "") &&
                    (floor ?: "") == (userAddressModel.floor ?: "")
        }

        companion object {
            /**
             * Every null field of the source becomes an empty string, including the optional
             * apartment, porch and floor.
             */
            fun from(userAddressModel: UserAddressModel): CourierAddressModel {
                return CourierAddressModel(
                    userAddressModel.cityId ?: "",
                    userAddressModel.street ?: "",
                    userAddressModel.house ?: "",
                    userAddressModel.apartment ?: "",
                    userAddressModel.porch ?: "",
                    userAddressModel.floor ?: ""
                )
            }
        }
    }

    /**
     * Branches are tried in the order SHOP, COURIER_ADDRESS, POS. If the selected model or its
     * store is null, control falls to the else branch. For example, selection POS with posModel
     * null returns NONE paired with an empty builder.
     */
    fun getSelectedTitleForFilters(resManager: ResourceManager): Pair<Selection, SpannableStringBuilder> = when {
        (selection == Selection.SHOP && shopModel?.shop != null) -> {
            val shopText = resManager.getString(R.string.shop_colon)
            val spannableStringBuilder = SpannableStringBuilder()
            val shopInfo = SpannableString(
                shopText +
                        " " +
                        shopModel.shop.run {
                            // listOfNotNull drops missing parts, and joinToString separates the
                            // rest with ", ". For example, title "A", street null and house "5"
                            // give "A, 5".
                            listOfNotNull(
                                title,
                                address?.street,
                                address?.house
                            ).joinToString()
                        }
            )
            // The bold span covers only the label, from index 0 to its length, so the space and
            // the details after it stay in the regular style.
            shopInfo.setSpan(StyleSpan(Typeface.BOLD), 0, shopText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.SHOP to spannableStringBuilder.append(shopInfo)
        }
        (selection == Selection.COURIER_ADDRESS && address != null) -> {
            val courierAddressText = resManager.getString(R.string.courier_address_colon)
            val spannableStringBuilder = SpannableStringBuilder()
            val courierAddressInfo = SpannableString(
                courierAddressText +
                        " " +
                        address.run {
                            // Only street and house are shown. Apartment, porch and floor are left
                            // out of the title.
                            listOfNotNull(street, house).joinToString()
                        }
            )
            courierAddressInfo.setSpan(StyleSpan(Typeface.BOLD), 0, courierAddressText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.COURIER_ADDRESS to spannableStringBuilder.append(courierAddressInfo)
        }
        (selection == Selection.POS && posModel?.pos != null) -> {
            val posText = posModel.pos.let {
                // isPostomat is a nullable Boolean, so null is treated the same as false and the
                // POS label is used.
                if (it.isPostomat == true) {
                    resManager.getString(R.string.postamat_colon)
                } else {
                    resManager.getString(R.string.pos_colon)
                }
            }
            val spannableStringBuilder = SpannableStringBuilder()
            val posInfo = SpannableString(
                posText +
                        " " +
                        posModel.pos.run {
                            listOfNotNull(
                                title,
                                address?.street,
                                address?.house
                            ).joinToString()
                        }
            )
            posInfo.setSpan(StyleSpan(Typeface.BOLD), 0, posText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.POS to spannableStringBuilder.append(posInfo)
        }
        else -> Selection.NONE to SpannableStringBuilder()
    }

    /**
     * Looks only at the selection field. It can be true while getSelectedTitleForFilters returns
     * NONE, because the matching model may be null.
     */
    fun isSelected() = selection != Selection.NONE

}
