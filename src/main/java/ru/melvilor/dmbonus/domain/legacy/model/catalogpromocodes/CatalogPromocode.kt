package ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes

import java.util.Date
import ru.melvilor.dmbonus.model.commons.Label

/**
 * Промокод
 * @param id ID промокода
 * @param title Название промокода
 * @param fullDescription Полное описание
 * @param startDate Дата начала действия промокода
 * @param startDateWithTimeZone Дата начала действия промокода со временной зоной
 * @param endDate Дата окончания действия промокода
 * @param endDateWithTimeZone Дата окончания действия промокода со временной зоной
 * @param promoCode Код на скидку
 * @param type Тип условия скидки
 * @param catalogUrl Ссылка на каталог промокода
 * @param isLimited Флаг limited
 * @param code Код на скидку, используется для промокодов на скидку в ЛК
 * @param redeem Код на скидку для промокода кэшбэка с сервиса
 * @param label Лейбл
 * @param categoryIds Список идентификаторов категорий
 * @param isPersonal Флаг is_personal
 * @param isViewed Флаг is_viewed
 * @param absolute Флаг: true - означает, что скидка - это число рублей, false - скидка в процентах
 * @param redeemValue Минимально применимая сумма бонусов к этому промокоду
 */
data class CatalogPromocode(
    val id: String,
    val title: String,
    val fullDescription: String,
    val startDate: String,
    val startDateWithTimeZone: Date? = null,
    val endDate: String,
    val endDateWithTimeZone: Date? = null,
    val promoCode: String,
    val type: String,
    val catalogUrl: String,
    val isLimited: Boolean,
    val code: String,
    val redeem: Redeem?,
    val label: Label,
    val categoryIds: List<String>,
    val isPersonal: Boolean,
    val isViewed: Boolean,
    val discountValue: Double? = null,
    val absolute: Boolean? = null,
    val showQr: Boolean? = null,
    val redeemValue: Int,
    val isExcusable: Boolean = false,
    val excusableText: String? = null
)
