package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basket.delegates.bonus.BonusDelegate
import ru.melvilor.dmbonus.basket.presentation.PromoCodesDelegate

/**
 * Groups all checkout screen collaborators into one object; every property is a public val fixed
 * at construction.
 */
class CheckoutDelegates(
    val bonusDelegate: BonusDelegate,
    // Товары
    val checkoutProductsDelegate: CheckoutProductsDelegate,
    // Бонусы
    val checkoutBonusDelegate: CheckoutBonusCardDelegate,
    // Аналитика
    val analyticsDelegate: CheckoutAnalyticsDelegate,
    // Загрузка данных
    val loadDelegate: CheckoutViewModel,
    // Заливка и редактирование данных в шапке
    val toolbarDelegate: DeliveryToolbarPresenter,
    // Проверка клика по кнопке оформить замаказ
    val safeClickDelegate: OrderWaitSnackbarGuard,
    // Информация о способах получения заказа
    val deliveryInfoDelegate: CheckoutDeliveryModeDelegate,
    // Получатель
    val recipientDelegate: RecipientMiddleNameDelegate,
    // Донейшены
    val donationsDelegate: BasketDonationDelegate,
    // Кнопки
    val buttonDelegate: CheckoutButtonDelegate,
    // Подарочные карты
    val giftCardDelegate: GiftCardDelegate,
    // Получение заказа
    val receiveDelegate: CheckoutPresenter,
    // Доставка удаленному адресу
    val alternativeDeliveryDelegate: AlternativeDeliveryDelegate,
    // Кнопки выбора способа оплаты
    val paymentDelegate: CheckoutChoosePaymentPresenter,
    // Сообщение про цену для бесплатной доставки
    val minThresholdDelegate: UnavailableDeliveryDelegate,
    // Список недоступных товаров
    val unavailableItemsDelegate: CheckoutDelegate,
    // ПП
    val privacyPolicyDelegate: NavExternalHolder,
    // Обязательный адрес
    val requiredAddressDelegate: RequiredAddressDelegate,
    // Смарт подсказка об изменении доставки
    val anotherStoreDelegate: SmartHintDelegate,
    // Промокоды
    val promoCodesDelegate: PromoCodesDelegate,
    // Итоговая сумма
    val totalDelegate: BasketTotalsCalculator,
    // Отправка заказа
    val submitDelegate: OrderSubmitDelegate,
    // Проверка введенных данных
    val dataCheckDelegate: CheckoutDelegate,
    // Данные для отображения
    val viewDataDelegate: DeliveryDelegate,
    // Параметры
    val argumentsDelegate: BuyNowDelegate,
    // Заказ плюс
    val instorePlusDelegate: InstorePlusCheckoutDelegate,
    // Промокоды
    val possiblePromocodesDelegate: CheckoutPromocodesDelegate,
    // Доставка из магазина
    val storeItemsDelegate: StoreItemsDelegate,
    // Комментарий к заказу
    val commentDelegate: CommentDelegate,
    // Подсказки по доставке
    val deliveryHintDelegate: DeliveryHintDelegate,
){

    /**
     * Built once at construction and holds each constructor dependency exactly once, but products
     * come before bonusDelegate here. A new constructor parameter must also be added to this list.
     * Elements are typed Any, so code walking the list must check each element's type itself.
     */
    val delegates: List<Any> = listOf(
        checkoutProductsDelegate,
        bonusDelegate,
        checkoutBonusDelegate,
        analyticsDelegate,
        loadDelegate,
        toolbarDelegate,
        safeClickDelegate,
        deliveryInfoDelegate,
        recipientDelegate,
        donationsDelegate,
        buttonDelegate,
        giftCardDelegate,
        receiveDelegate,
        alternativeDeliveryDelegate,
        paymentDelegate,
        minThresholdDelegate,
        unavailableItemsDelegate,
        privacyPolicyDelegate,
        requiredAddressDelegate,
        anotherStoreDelegate,
        promoCodesDelegate,
        totalDelegate,
        submitDelegate,
        dataCheckDelegate,
        viewDataDelegate,
        argumentsDelegate,
        instorePlusDelegate,
        possiblePromocodesDelegate,
        storeItemsDelegate,
        commentDelegate,
        deliveryHintDelegate
    )
}
