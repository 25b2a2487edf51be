/*
 * When enabled, invoking it sets both after-save-location action flags to true on the owner's
 * exchanger and removes the two stored stage-3 first-order address entries; when disabled, it does
 * nothing.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

class ClearPreferencesLambda(private val enabled: Boolean, private val owner: RequiredAddressInteractor) {

    suspend operator fun invoke() {
        if (enabled) {
            owner.exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
            owner.exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")

            owner.dmPreferences.remove("required_address_data_first_order_stage_3")
            owner.dmPreferences.remove("required_address_data_first_order_user_adderss_model_stage_3")
        }
    }

}
