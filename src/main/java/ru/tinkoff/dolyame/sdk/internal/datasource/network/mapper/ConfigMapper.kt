/*
 * Builds the SDK's ConfigImpl from a ConfigRemote in a single call. Most fields are copied
 * straight across, but a few are reshaped on the way: the partner colour is parsed to a colour
 * int, rejection texts are mapped with ButtonInfoMapper, and one pending screen is chosen to match
 * the partner flow.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.mapper

import android.graphics.Color
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.ConfigRemote
import ru.tinkoff.dolyame.sdk.internal.model.ConfigImpl
import ru.tinkoff.dolyame.sdk.internal.model.FaqQuestions
import ru.tinkoff.dolyame.sdk.internal.model.LimitFaq
import ru.tinkoff.dolyame.sdk.internal.model.PendingScreenInfo
import ru.tinkoff.dolyame.sdk.internal.model.RejectionText
import ru.tinkoff.dolyame.sdk.internal.model.ShortInfo

internal object ConfigMapper {

    fun mapConfig(configRemote: ConfigRemote): ConfigImpl {
        // limitFaq is always built empty whatever the remote sends, and a missing
        // advancedLoggingIds becomes an empty list.
        return ConfigImpl(
            phoneNumberRegex = configRemote.validation.phoneNumber.regexp,
            nameRegex = configRemote.validation.name.regexp,
            emailRegex = configRemote.validation.email.regexp,
            clientId = configRemote.clientId,
            clientIdTest = configRemote.clientIdTest,
            storeName = configRemote.storeName,
            storeIconUrl = configRemote.storeIconUrl,
            // A blank or unparsable colour yields null
            partnerColor = configRemote.partnerColor?.let {
                // Color.parseColor throws on text it cannot read, so runCatching turns that
                // failure into null through getOrDefault(null).
                runCatching {
                    if (it.isBlank()) {
                        null
                    } else if (it.startsWith("#")) {
                        // A value that already has a leading "#" is parsed as it is.
                        Color.parseColor(it)
                    } else {
                        // A bare value such as "ff0000" is parsed as "#ff0000".
                        Color.parseColor("#$it")
                    }
                }
            }?.getOrDefault(null),
            isApplePayAvailable = configRemote.isApplePayAvailable,
            isGooglePayAvailable = configRemote.isGooglePayAvailable,
            isSdkAvailable = configRemote.isSdkAvailable,
            isNeedSuccessScreen = configRemote.isSuccessScreenNeed,
            isPendingScreenNeed = configRemote.isPendingScreenNeed,
            contractUrl = configRemote.contractUrl,
            supportChatUrl = configRemote.supportChatUrl,
            iconsUrl = configRemote.iconsUrl,
            cardIconsUrl = configRemote.cardIconsUrl,
            installDolyameMainButton = configRemote.installDolyameMainButton,
            merchantId = configRemote.merchantId,
            dolyameUrl = configRemote.dolyameUrl,
            rejectionTexts = configRemote.rejectionTexts.mapTo(ArrayList()) {
                // Each remote rejection text becomes one RejectionText in the same order, and a
                // missing primary or secondary button stays null.
                RejectionText(
                    code = it.code,
                    title = it.title,
                    text = it.text,
                    addInfo = it.addInfo,
                    primaryButton = it.primaryButton?.let(ButtonInfoMapper::mapButtonInfo),
                    secondaryButton = it.secondaryButton?.let(ButtonInfoMapper::mapButtonInfo)
                )
            },
            isExpDateValidationAvailable = configRemote.isExpDateValidationAvailable,
            limitFaq = LimitFaq(
                shortInfo = ShortInfo(),
                questions = FaqQuestions(emptyList())
            ),
            pendingScreenInfo = configRemote.pendingScreen
                .first { it.partnersFlow == configRemote.partnerFlow }
                .run {
                    // The source is the first pendingScreen entry whose partnersFlow equals
                    // configRemote.partnerFlow. If no entry matches, first throws
                    // NoSuchElementException and the whole mapConfig call fails.
                    PendingScreenInfo(
                        title = title,
                        text = text,
                        iconName = iconName
                    )
                },
            advancedLoggingIds = configRemote.advancedLoggingIds.orEmpty(),
            webViewUrlWhitelist = configRemote.webViewUrlWhitelist
        )
    }
}
