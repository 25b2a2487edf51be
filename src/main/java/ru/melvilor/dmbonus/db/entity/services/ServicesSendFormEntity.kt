/*
 * Holds a product id, a form key and a sending time as a data class.
 */
package ru.melvilor.dmbonus.db.entity.services

data class ServicesSendFormEntity(
    val productId: Long,
    val sendingTime: Long,
    val formKey: String
) {

    /**
     * Hashes every constructor field in a 31-multiplier chain, which keeps equal instances on
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + formKey.hashCode()
        result = 31 * result + sendingTime.hashCode()
        return result
    }

    override fun toString(): String =
        "ServicesSendFormEntity(productId=$productId, formKey=$formKey, sendingTime=$sendingTime)"
}
