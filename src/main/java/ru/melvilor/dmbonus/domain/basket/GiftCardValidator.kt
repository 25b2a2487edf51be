package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * Объект для валидаций сертификата подарочной карты
 */
object GiftCardValidator {

    /**
     * @return можно ли использовать сертификат для подарочной карты сейчас. например, для использования введенного сертификата
     */
    fun isGiftCardUsable(giftCard: BasketGiftCardModel): Boolean {
        // может быть использован, если не указана дата,
        // дата уже наступила (дата начала не больше текущего момента)
        // или дату не удалось разобрать
        val startDateTime = try {
            // Only validFromDate is checked here. Any parse failure below becomes null and so
            // counts as usable.
            giftCard.validFromDate?.run { with(DateUtils2) { parseToUtcDate().time } }
        } catch (e: Exception) {
            null
        }
        val currentMoment = System.currentTimeMillis()
        // A start equal to the current millisecond already counts as usable.
        return startDateTime == null || startDateTime <= currentMoment
    }
}
