/*
 * Holds recipient contact details and an email subscription flag, with hand-written hash and
 * string forms.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartRecipientInfoModel(
    val name: String,
    val phoneNumber: String,
    val email: String,
    val middleName: String,
    val enableEmailSubscription: Boolean
) {

    // Hash and string form list the subscription flag before the middle name.
    override fun hashCode(): Int {
        // Starts from the name hash and folds in each further field by multiplying by 31 and
        // adding, so equal field values give equal hashes.
        var result = name.hashCode()
        result = result * 31 + phoneNumber.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + enableEmailSubscription.hashCode()
        result = result * 31 + middleName.hashCode()
        return result
    }

    override fun toString(): String =
        "CartRecipientInfoModel(name=$name, phoneNumber=$phoneNumber, email=$email, " +
            "enableEmailSubscription=$enableEmailSubscription, middleName=$middleName)"

}
