/*
 * Turns a support contact into an external intent. Phone values get a tel:+ prefix and email
 * values a mailto: prefix, while Telegram and WhatsApp values are parsed as given and pinned to
 * their app packages. Any resulting intent is started through navExternal with
 * CantOpenErrorCallback as the error handler.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import android.content.Intent
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItem

internal class SupportContactIntentHandler(
    private val viewModel: ServicesSupportViewModel
) : (ServiceSupportContactItem.State) -> Unit {

    override fun invoke(it: ServiceSupportContactItem.State) = with(viewModel) {
        // The when needs no else because it is used as an expression and its branches cover every
        // State subtype; each branch yields null whenever parseUri returns null.
        val intent: Intent? =
            when (it) {
                is ServiceSupportContactItem.State.Phone -> ServicesJournalUtils.parseUri("tel:+${it.value}")?.let { uri ->
                    Intent(Intent.ACTION_VIEW, uri)
                }
                is ServiceSupportContactItem.State.Email -> ServicesJournalUtils.parseUri("mailto:${it.value}")?.let { uri ->
                    Intent(Intent.ACTION_SENDTO, uri)
                }
                is ServiceSupportContactItem.State.Telegram -> ServicesJournalUtils.parseUri(it.value)?.let { uri ->
                    Intent(Intent.ACTION_VIEW, uri).setPackage("org.telegram.messenger")
                }
                is ServiceSupportContactItem.State.WhatsApp -> ServicesJournalUtils.parseUri(it.value)?.let { uri ->
                    Intent(Intent.ACTION_VIEW, uri).setPackage("com.whatsapp")
                }
            }
        // A null intent is dropped, so an unparsable contact shows no snackbar.
        if (intent != null) {
            navExternal.startForResult(intent, CantOpenErrorCallback(this))
        }
    }

}
