/*
 * Converts a remote button description into a ButtonInfo, copying its text and decoding its action
 * string into OpenWeb, OpenDeeplink or NoAction.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.mapper

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.RejectionTextsRemote
import ru.tinkoff.dolyame.sdk.internal.model.ButtonInfo
import ru.tinkoff.dolyame.sdk.internal.model.NoAction
import ru.tinkoff.dolyame.sdk.internal.model.OpenDeeplink
import ru.tinkoff.dolyame.sdk.internal.model.OpenWeb

internal object ButtonInfoMapper {

    fun mapButtonInfo(remoteButtonInfo: RejectionTextsRemote.ButtonInfo): ButtonInfo =
        ButtonInfo(
            text = remoteButtonInfo.text,
            action = with(remoteButtonInfo.action) {
                // Action is encoded as "name(argument)"
                val actionName = substringBefore("(")
                // For "openDeeplink(abc)" this yields name "openDeeplink" and arg "abc"; with no
                // "(" both substring calls return the whole string, so "closeSdk" gives name and
                // arg both "closeSdk".
                val arg = substringAfter("(").substringBefore(")")

                // Only the exact names "openWEB" and "openDeeplink" carry the argument as a link;
                // "closeSdk" and any unknown name map to NoAction.
                when (actionName) {
                    "openWEB" -> OpenWeb(
                        link = arg
                    )

                    "openDeeplink" -> OpenDeeplink(
                        link = arg
                    )

                    "closeSdk" -> NoAction
                    else -> NoAction
                }
            }
        )
}
