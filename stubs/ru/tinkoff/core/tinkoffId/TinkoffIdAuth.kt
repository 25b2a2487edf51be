// Stand-in for the Tinkoff ID sign-in SDK (a sign-in service, not served by any registry): the
// app builds it with its client id and redirect address and hands it to its navigation.
package ru.tinkoff.core.tinkoffId

import android.content.Context

class TinkoffIdAuth(
    val context: Context,
    val clientId: String,
    val redirectUri: String,
)
