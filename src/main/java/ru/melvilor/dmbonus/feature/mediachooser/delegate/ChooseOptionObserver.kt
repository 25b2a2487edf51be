/*
 * Reacts to each emitted option by starting the first delegate command that accepts it, after
 * handing that command the delegate's current editor.
 */
package ru.melvilor.dmbonus.feature.mediachooser.delegate

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption

class ChooseOptionObserver(private val chooser: MediaChooserDelegate) : Observer<MediaChooserOption> {

    override fun onChanged(option: MediaChooserOption) {
        // When no command accepts the option, nothing is assigned or started.
        chooser.commands.find { it.canHandle(option) }
            .apply { this?.screen = chooser.editor }
            ?.start()
    }

}
