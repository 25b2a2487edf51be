/*
 * Wraps the phone, name and email regexes and the contract, support-chat, icon and card-icon URLs
 * as a Config. advancedLoggingIds is empty, and reading any other property throws
 * IllegalStateException. Code holding a Config must check that it is not a BuiltInConfig before it
 * reads identifiers, store data or feature flags.
 */
package ru.tinkoff.dolyame.sdk.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class BuiltInConfig(
    override val phoneNumberRegex: String,
    override val nameRegex: String,
    override val emailRegex: String,
    override val contractUrl: String,
    override val supportChatUrl: String,
    override val iconsUrl: String,
    override val cardIconsUrl: String
) : Config() {

    /**
     * Getter-only overrides have no backing field, so kotlinx.serialization encodes only the seven
     * constructor values. This one returns an empty list instead of throwing.
     */
    override val advancedLoggingIds: List<String> get() = emptyList()

    override val clientId: String get() = thisFieldIsNotExcisting()

    override val clientIdTest: String get() = thisFieldIsNotExcisting()

    override val dolyameUrl: String get() = thisFieldIsNotExcisting()

    override val installDolyameMainButton: Boolean get() = thisFieldIsNotExcisting()

    override val merchantId: String get() = thisFieldIsNotExcisting()

    override val partnerColor: Int get() = thisFieldIsNotExcisting()

    override val rejectionTexts: List<RejectionInfo> get() = thisFieldIsNotExcisting()

    override val storeIconUrl: String get() = thisFieldIsNotExcisting()

    override val storeName: String get() = thisFieldIsNotExcisting()

    override val isApplePayAvailable: Boolean get() = thisFieldIsNotExcisting()

    override val isExpDateValidationAvailable: Boolean get() = thisFieldIsNotExcisting()

    override val isGooglePayAvailable: Boolean get() = thisFieldIsNotExcisting()

    override val isNeedSuccessScreen: Boolean get() = thisFieldIsNotExcisting()

    override val isPendingScreenNeed: Boolean get() = thisFieldIsNotExcisting()

    override val isSdkAvailable: Boolean get() = thisFieldIsNotExcisting()

    /**
     * Returning Nothing lets this one helper type-check as String, Int, Boolean or List in each
     * getter.
     */
    @Suppress("UNREACHABLE_CODE")
    private fun thisFieldIsNotExcisting(): Nothing = error("This field is not existing")
}
