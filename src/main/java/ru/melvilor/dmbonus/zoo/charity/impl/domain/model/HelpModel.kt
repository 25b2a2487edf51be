/*
 * Holds the state of a charity help payment form: period, optional preset amount, free-typed
 * amount, contact details and two consent flags. Nested enums list the periods, the preset amounts
 * and the field errors.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

import androidx.annotation.StringRes
import ru.melvilor.dmbonus.zoo.R

/**
 * anotherAmount is kept as raw text, so input with no digits can still be stored and flagged with
 * ANOTHER_IS_NOT_DIGITAL.
 */
data class HelpModel(
    val periodPaymentType: PeriodPaymentType,
    val optionPaymentType: HelpOption?,
    val anotherAmount: String,
    val email: String,
    val fullName: String,
    val isOffer: Boolean,
    val isPersonalData: Boolean,
) {

    /**
     * The output holds email and fullName in plain text, so any log of this model carries them.
     */
    override fun toString(): String =
        "ZooCharityHelpModel(periodPaymentType=$periodPaymentType, optionPaymentType=$optionPaymentType, " +
            "anotherAmount=$anotherAmount, email=$email, fullName=$fullName, isOffer=$isOffer, " +
            "isPersonalData=$isPersonalData)"

    /**
     * Each constant links one failure of the amount, email or full-name field to the string
     * resource shown for it.
     */
    enum class HelpError(@StringRes val valueResId: Int) {
        ANOTHER_MIN_SUM(R.string.zoo_charity_help_another_amount_min_sum_error),
        ANOTHER_MAX_SUM(R.string.zoo_charity_help_another_amount_max_sum_error),
        ANOTHER_IS_NOT_DIGITAL(R.string.zoo_charity_help_another_amount_is_not_digital_error),
        EMAIL_EMPTY(R.string.zoo_charity_help_email_is_empty_error),
        EMAIL_IS_NOT(R.string.zoo_charity_help_email_is_not_email),
        FULL_NAME_EMPTY(R.string.zoo_charity_help_full_name_is_empty_error),
        FULL_NAME_IS_NOT_NAME(R.string.zoo_charity_help_full_name_is_not_name)
    }

    /**
     * Preset options carry only a label resource; no numeric amount is stored on the constant.
     */
    enum class HelpOption(@StringRes val valueRes: Int) {
        ONE_HUNDRED(R.string.zoo_charity_help_option_one_hundred),
        TWO_HUNDRED(R.string.zoo_charity_help_option_two_hundred),
        THREE_HUNDRED(R.string.zoo_charity_help_option_three_hundred),
        FIVE_HUNDRED(R.string.zoo_charity_help_option_five_hundred)
    }

    enum class PeriodPaymentType(@StringRes val valueResId: Int) {
        ONE_TIME(R.string.zoo_charity_help_period_payment_one_time),
        MONTHLY(R.string.zoo_charity_help_period_payment_monthly)
    }
}
