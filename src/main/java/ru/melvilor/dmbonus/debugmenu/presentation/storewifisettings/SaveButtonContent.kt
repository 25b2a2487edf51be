/*
 * Supplies the save button's text block, which ButtonComposables wraps as saveButtonText; it
 * either takes the skip path or passes the save_data_btn string to s9.b.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.s9
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.zoo.R

internal object SaveButtonContent : Function3<RowScope, Composer, Int, Unit> {

    /**
     * The RowScope receiver is never read in the body.
     */
    override fun invoke(
        button: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Inputs unchanged and the composer allows skipping: skip this group
        if ((changed and 17) == 16 && composer.b()) {
            composer.k()
        } else {
            // The text comes from stringResource(R.string.save_data_btn), resolved with this
            // composer, and goes to s9.b with Color.White, 16.sp and FontWeight.Normal, while the
            // other arguments are null, zero or false.
            s9.b(
                stringResource(
                    R.string.save_data_btn,
                    composer,
                    0
                ),
                null,
                Color.White,
                16.sp,
                FontWeight.Normal,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200064,
                0,
                131026
            )
        }
    }
}
