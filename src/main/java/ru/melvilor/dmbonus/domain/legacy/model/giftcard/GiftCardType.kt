package ru.melvilor.dmbonus.domain.legacy.model.giftcard

/**
 * valueFromApi is lowercase except UNKNOWN, so names differ from API strings.
 */
enum class GiftCardType(val valueFromApi: String) {

    /**
     * Сертификат
     */
    CERTIFICATE("certificate"),

    /**
     * Подарочная карта
     */
    GIFT_CARD("gift_card"),

    /**
     * Возвратная карта
     */
    RETURN_CARD("return_card"),

    /**
     * Тип карты не определен
     */
    UNKNOWN("UNKNOWN")

}
