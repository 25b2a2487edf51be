package spay.payment

import androidx.annotation.StringRes

/**
 * Используется в том случае, если в виде описания тайтла используется строковый ресурс с параметрами
 *
 * @property resId Id строкового ресурса, например, R.string.item_amount
 * @property args Аргументы ресурса, например, если в строке есть специальные параметры.
 * Например, для строки "item_amount" = "Quantity: %1$s Price: %2$s" аргументами могут
 * являться цена и количество.
 */
data class Resource(
    @StringRes val resId: Int,
    val args: List<String?>
) : PaymentDescription
