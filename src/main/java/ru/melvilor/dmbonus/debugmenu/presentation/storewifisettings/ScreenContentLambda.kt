package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.runtime.Composer

internal object ScreenContentLambda : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Inputs unchanged and the composer allows skipping: skip this group
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
        } else {
            // Passing 0 for the change flags gives the callee no skip hint, so it compares its own
            // inputs.
            wifiSettingsScreen(
                null,
                composer,
                0
            )
        }
    }
}
