/*
 * Concrete configuration record that supplies a value for each property of Config and can be
 * encoded or decoded with kotlinx.serialization.
 */
package ru.tinkoff.dolyame.sdk.domain.model.config

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default decoder settings every field must be present in the
 * input, including the nullable partnerColor and advancedLoggingIds. The rejectionTexts elements
 * are handled by the RejectionInfo serializer.
 */
@Serializable
data class ConfigImpl(
    override val phoneNumberRegex: String,
    override val nameRegex: String,
    override val emailRegex: String,
    override val clientId: String,
    override val clientIdTest: String,
    override val storeName: String,
    override val storeIconUrl: String,
    override val partnerColor: Int?,
    override val isApplePayAvailable: Boolean,
    override val isGooglePayAvailable: Boolean,
    override val isSdkAvailable: Boolean,
    override val isNeedSuccessScreen: Boolean,
    override val isPendingScreenNeed: Boolean,
    override val contractUrl: String,
    override val supportChatUrl: String,
    override val iconsUrl: String,
    override val cardIconsUrl: String,
    override val installDolyameMainButton: Boolean,
    override val merchantId: String,
    override val dolyameUrl: String,
    override val rejectionTexts: List<RejectionInfo>,
    override val isExpDateValidationAvailable: Boolean,
    override val advancedLoggingIds: List<String>?
) : Config()
