/*
 * Routes each observed value by subtype. With subtype 0 the value must be an
 * AuthVariantSocialModel, and a Phone value calls onNextAction on the PhoneAuthVariantDelegate
 * parent. Any other subtype treats the parent as a GalleryVideoCommand and reads the chosen-file
 * URIs from its exchanger.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.feature.mediachooser.command.GalleryVideoCommand

class DelegateResultObserver(
    private val parent: Any,
    private val subtype: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (subtype) {
            0 -> {
                // This cast throws if subtype 0 is paired with a value of another type; variants
                // other than Phone are ignored.
                when (value as AuthVariantSocialModel) {
                    is AuthVariantSocialModel.Phone -> (parent as PhoneAuthVariantDelegate).onNextAction?.invoke()
                    else -> Unit
                }
            }
            else -> {
                val delegate = parent as GalleryVideoCommand
                // The cast to a nullable list means an absent value comes back as null.
                val uris = delegate.exchanger.consumeValue("CHOSEN_FILES_URI_KEY") as List<*>?
                if (!(uris == null || uris.isEmpty())
                    && delegate.chosenFilesObserver != null
                ) {
                }
            }
        }
    }
}
