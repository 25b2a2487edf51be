/*
 * Declares the settings every config variant must supply: validation regexes, client and merchant
 * identifiers, store branding, URLs, and flags for payment methods and screens. Because the class
 * is sealed and @Serializable, its subclasses are encoded polymorphically with a type
 * discriminator.
 */
package ru.tinkoff.dolyame.sdk.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
sealed class Config {
    abstract val phoneNumberRegex: String
    abstract val clientId: String
    abstract val clientIdTest: String
    abstract val storeName: String
    abstract val storeIconUrl: String
    /**
     * Nullable here, so a subclass may narrow it to a non-null Int.
     */
    abstract val partnerColor: Int?
    abstract val dolyameUrl: String
    abstract val merchantId: String
    abstract val nameRegex: String
    abstract val emailRegex: String
    abstract val contractUrl: String
    abstract val supportChatUrl: String
    abstract val iconsUrl: String
    abstract val isSdkAvailable: Boolean
    abstract val isApplePayAvailable: Boolean
    abstract val isGooglePayAvailable: Boolean
    abstract val isExpDateValidationAvailable: Boolean
    abstract val cardIconsUrl: String

    abstract val isNeedSuccessScreen: Boolean
    abstract val isPendingScreenNeed: Boolean
    abstract val advancedLoggingIds: List<String>?
    abstract val installDolyameMainButton: Boolean
    abstract val rejectionTexts: List<RejectionInfo>

}
