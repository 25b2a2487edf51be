/*
 * Carries an optional intent, source tag and push message; every field defaults to null.
 */
package ru.melvilor.dmbonus.services.deeplink.model

import android.content.Intent
import ru.melvilor.dmbonus.model.push.PushMessage

class DeepLinkPayload(
    val intent: Intent? = null,
    val sourceTag: String? = null,
    val pushMessage: PushMessage? = null
)
