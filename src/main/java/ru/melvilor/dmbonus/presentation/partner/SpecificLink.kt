/*
 * Pairs a link URI with the intent action that opens it: Phone links use ACTION_DIAL and Email
 * links use ACTION_SENDTO.
 */
package ru.melvilor.dmbonus.presentation.partner

import android.content.Intent
import android.net.Uri

sealed class SpecificLink {
    abstract val uri: Uri
    abstract val intentAction: String

    data class Phone(override val uri: Uri) : SpecificLink() {
        override val intentAction = Intent.ACTION_DIAL
    }

    data class Email(override val uri: Uri) : SpecificLink() {
        override val intentAction = Intent.ACTION_SENDTO
    }
}
