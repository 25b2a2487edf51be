package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composer
import ru.melvilor.dmbonus.uidemo.compose.components.LoadingErrorPreview

/**
 * Stateless singleton behind previewSlot23. LoadingErrorPreview always receives 0, never the
 * incoming p2.
 */
internal object PreviewLambdaP : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed and skipping is allowed: reuse the previous composition
        if ((p2 and 3) == 2 && p1.skipping)
            p1.skipToGroupEnd()
        else
            LoadingErrorPreview(p1, 0)
    }
}
