/*
 * Models a serializable rejection screen: a code, optional texts and up to two buttons, each
 * holding an action. Actions form a sealed set (close, open web, open deeplink), and parse turns a
 * "name(link)" string into one of them.
 */
package ru.tinkoff.dolyame.sdk.domain.model.config

import kotlinx.serialization.Serializable

/**
 * Информация об отказе для отображения
 */
@Serializable
data class RejectionInfo(
    val code: String,
    val title: String?,
    val text: String?,
    val addInfo: String?,
    val primaryButton: ButtonInfo?,
    val secondaryButton: ButtonInfo?,
) {

    @Serializable
    data class ButtonInfo(
        val text: String,
        val action: Action,
    ) {

        @Serializable
        sealed class Action {

            abstract val link: String?

            companion object {
                private const val OPEN_DEEPLINK_ACTION = "openDeeplink"
                private const val OPEN_WEB_ACTION = "openWEB"
                private const val CLOSE_SDK_ACTION = "closeSdk"

                fun parse(action: String): Action {
                    // For "openWEB(abc)" this gives link "abc" and name "openWEB"; without
                    // parentheses, both equal the whole string.
                    val link = action.substringAfter("(").substringBefore(")")
                    val actionName = action.substringBefore("(")
                    // Unknown names fall back to CloseSdk, which drops the link.
                    return when (actionName) {
                        OPEN_DEEPLINK_ACTION -> OpenDeeplink(link)
                        OPEN_WEB_ACTION -> OpenWeb(link)
                        CLOSE_SDK_ACTION -> CloseSdk
                        else -> CloseSdk
                    }
                }
            }

            @Serializable
            object CloseSdk : Action() {
                /**
                 * Closing needs no target, so link stays null.
                 */
                override val link: String? = null
            }

            @Serializable
            data class OpenWeb(override val link: String) : Action()

            @Serializable
            data class OpenDeeplink(override val link: String) : Action()
        }

    }
}
