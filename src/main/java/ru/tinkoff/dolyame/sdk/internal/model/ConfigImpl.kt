/*
 * Serializable configuration holding validation regexes, client ids, store branding, feature
 * flags, URLs, FAQ and pending-screen content, and a WebView URL whitelist, with the properties
 * marked override serving ConfigBase. As a data class, its equality, hashCode and copy cover all
 * 28 primary-constructor properties, and kotlinx.serialization builds its serializer from that
 * same primary constructor. A secondary constructor lets callers that lack the partner flow and
 * limit-FAQ flag still build an instance, using fixed defaults.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigImpl(
    override val phoneNumberRegex: String,
    val nameRegex: String,
    val emailRegex: String,
    override val clientId: String,
    override val clientIdTest: String,
    val storeName: String,
    val storeIconUrl: String,
    val partnerColor: Int?,
    val isApplePayAvailable: Boolean,
    val isGooglePayAvailable: Boolean,
    override val isSdkAvailable: Boolean,
    val isNeedSuccessScreen: Boolean,
    val isPendingScreenNeed: Boolean,
    val contractUrl: String,
    override val supportChatUrl: String,
    override val iconsUrl: String,
    val cardIconsUrl: String,
    val installDolyameMainButton: Boolean,
    val merchantId: String,
    val dolyameUrl: String,
    val rejectionTexts: List<RejectionText>,
    val isExpDateValidationAvailable: Boolean,
    val limitFaq: LimitFaq,
    override val partnersFlow: PartnersFlow,
    val isLimitFaqAvailable: Boolean,
    val pendingScreenInfo: PendingScreenInfo,
    override val advancedLoggingIds: List<String>?,
    override val webViewUrlWhitelist: Set<String>
) : ConfigBase() {

    /**
     * Takes 26 arguments, two fewer than the primary, so the overloads never clash even though
     * ArrayList is a List. It forwards every argument in order and fills partnersFlow with
     * PartnersFlow.Pay and isLimitFaqAvailable with false. Instances built by the generated
     * serializer use the primary constructor, so these defaults do not apply to them.
     */
    constructor(
        phoneNumberRegex: String,
        nameRegex: String,
        emailRegex: String,
        clientId: String,
        clientIdTest: String,
        storeName: String,
        storeIconUrl: String,
        partnerColor: Int?,
        isApplePayAvailable: Boolean,
        isGooglePayAvailable: Boolean,
        isSdkAvailable: Boolean,
        isNeedSuccessScreen: Boolean,
        isPendingScreenNeed: Boolean,
        contractUrl: String,
        supportChatUrl: String,
        iconsUrl: String,
        cardIconsUrl: String,
        installDolyameMainButton: Boolean,
        merchantId: String,
        dolyameUrl: String,
        rejectionTexts: ArrayList<RejectionText>,
        isExpDateValidationAvailable: Boolean,
        limitFaq: LimitFaq,
        pendingScreenInfo: PendingScreenInfo,
        advancedLoggingIds: List<String>?,
        webViewUrlWhitelist: Set<String>
    ) : this(
        phoneNumberRegex,
        nameRegex,
        emailRegex,
        clientId,
        clientIdTest,
        storeName,
        storeIconUrl,
        partnerColor,
        isApplePayAvailable,
        isGooglePayAvailable,
        isSdkAvailable,
        isNeedSuccessScreen,
        isPendingScreenNeed,
        contractUrl,
        supportChatUrl,
        iconsUrl,
        cardIconsUrl,
        installDolyameMainButton,
        merchantId,
        dolyameUrl,
        rejectionTexts,
        isExpDateValidationAvailable,
        limitFaq,
        PartnersFlow.Pay,
        false,
        pendingScreenInfo,
        advancedLoggingIds,
        webViewUrlWhitelist
    )
}
