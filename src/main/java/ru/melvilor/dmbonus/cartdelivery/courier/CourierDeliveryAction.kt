/*
 * Provides a no-argument function object that the view model hands to the address availability
 * check as its continuation. When invoked, it stores the required-address data in preferences and
 * then starts the courier commit coroutine.
 */
package ru.melvilor.dmbonus.cartdelivery.courier

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

/**
 * Сохраняет выбранный адрес как данные обязательного адреса первого заказа
 * и продолжает оформление курьерской доставки.
 *
 * @param address Выбранный адрес.
 */
class CourierDeliveryAction(
    private val viewModel: CourierDeliveryViewModel,
    private val address: Address
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            val userAddressModel = buildUserAddressModel(true)
            val requiredAddressData = requiredAddressInteractor2.requiredAddressMapper.fromUserAddress(userAddressModel)
            requiredAddressInteractor2.dmPreferences.putJson(
                requiredAddressData,
                "required_address_data_first_order_stage_3"
            )
            // The mapped data and the raw user address model are saved under separate keys before
            // the coroutine starts. They stay saved even if the later delivery call fails.
            requiredAddressInteractor2.dmPreferences.putJson(
                userAddressModel,
                "required_address_data_first_order_user_adderss_model_stage_3"
            )

            // launch returns at once, so invoke does not wait for the region save or for checkout
            // navigation.
            delegateScope.launch {
                CourierAddressCoroutine(
                    viewModel = this@CourierDeliveryAction.viewModel,
                    address = address
                ).run()
            }
        }
    }
}
