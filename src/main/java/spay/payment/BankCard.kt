/*
 * A card payment option that passes its display fields up to PaymentToolItem and adds its own
 * payment id, colour, status image, logo and bonus count, with hand-written equals, hashCode and
 * toString. equals and hashCode read the same nine fields, so two cards that compare equal always
 * produce the same hash and can safely share a set or map slot.
 */
package spay.payment

internal class BankCard(
    val paymentId: Int,
    val backgroundColor: Int,
    val statusImage: Int,
    override val numberResId: Int,
    override val pluralsResId: Int?,
    override val number: String,
    override val cardsCount: Int?,
    override val title: PaymentDescription,
    override val name: String,
    val cardLogo: String?,
    override val isEnabled: Boolean,
    override val precalculatedBonuses: Int?) : PaymentToolItem(
    title, name, numberResId, pluralsResId, number, cardsCount, cardLogo
) {
    // backgroundColor, statusImage and isEnabled are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also accepts subclasses of BankCard.
        if (other !is BankCard) return false
        if (paymentId != other.paymentId) return false
        if (numberResId != other.numberResId) return false
        if (pluralsResId != other.pluralsResId) return false
        if (number != other.number) return false
        if (cardsCount != other.cardsCount) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (cardLogo != other.cardLogo) return false
        if (precalculatedBonuses != other.precalculatedBonuses) return false
        return true
    }

    /**
     * Standard 31-multiplier hash in which every null field adds 0. For example, paymentId 1 and
     * numberResId 2 give 1*31+2 = 33 before the next field is folded in. Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = paymentId
        result = result * 31 + numberResId
        result = result * 31 + (pluralsResId ?: 0)
        result = result * 31 + number.hashCode()
        result = result * 31 + (cardsCount ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (cardLogo?.hashCode() ?: 0)
        result = result * 31 + (precalculatedBonuses?.hashCode() ?: 0)
        return result
    }

    /**
     * Unlike equals, this prints backgroundColor and statusImage but leaves out isEnabled.
     * precalculatedBonuses appears in quotes, so a null shows as 'null'.
     */
    override fun toString(): String =
        "BankCard(paymentId=$paymentId, backgroundColor=$backgroundColor, statusImage=$statusImage, " +
            "numberResId=$numberResId, pluralsResId=$pluralsResId, number='$number', cardsCount=$cardsCount, " +
            "title=$title, name='$name', cardLogo=$cardLogo, precalculatedBonuses='$precalculatedBonuses')"
}
