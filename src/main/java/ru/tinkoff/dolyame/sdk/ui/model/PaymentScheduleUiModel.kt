/*
 * Display data for a payment schedule screen: rows, texts, order info, button styling and icon;
 * logout text may be null.
 */
package ru.tinkoff.dolyame.sdk.ui.model

internal data class PaymentScheduleUiModel(
    val items: List<PaymentScheduleItemUiModel>,
    val titleText: String,
    val logoutText: String?,
    val orderInfoUiModel: OrderInfoUiModel,
    val buttonText: String,
    val buttonColor: Int,
    val iconUrl: String
)
