/*
 * Builds the explicit intent that launches the SDK activity. It puts the purchase and entry point,
 * and optionally the token, under the keys that activity reads in onCreate.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.content.Context
import android.content.Intent
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.internal.di.api.DiEntryPoint
import ru.tinkoff.dolyame.sdk.internal.entrypoint.DolyameActivity.Companion.KEY_ENTRY_POINT
import ru.tinkoff.dolyame.sdk.internal.entrypoint.DolyameActivity.Companion.KEY_PURCHASE
import ru.tinkoff.dolyame.sdk.internal.entrypoint.DolyameActivity.Companion.KEY_TOKEN_INFO
import ru.tinkoff.dolyame.sdk.internal.model.TokenInfo

internal object EntryPoint {
    public fun createStartingIntent(
        context: Context,
        purchase: DolyamePurchase,
        entryPoint: DiEntryPoint,
    ): Intent = Intent(context, DolyameActivity::class.java)
        .apply {
            putExtra(KEY_PURCHASE, purchase)
            putExtra(KEY_ENTRY_POINT, entryPoint)
        }

    /**
     * With a token, the activity's onCreate also saves user credentials; the overload without one
     * leads to none being saved.
     */
    public fun createStartingIntent(
        context: Context,
        purchase: DolyamePurchase,
        entryPoint: DiEntryPoint,
        tokenInfo: TokenInfo,
    ): Intent = Intent(context, DolyameActivity::class.java)
        .apply {
            putExtra(KEY_PURCHASE, purchase)
            putExtra(KEY_ENTRY_POINT, entryPoint)
            putExtra(KEY_TOKEN_INFO, tokenInfo)
        }
}
