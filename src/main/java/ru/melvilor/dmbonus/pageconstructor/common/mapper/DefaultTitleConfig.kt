/*
 * Shared defaults for title blocks: a per-instance id, a lazily compiled link pattern, a
 * background colour, 16 dp padding and h2 margins.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import java.util.UUID
import java.util.regex.Pattern

class DefaultTitleConfig(
    val titleMapper: TitleStateMapper,
    val markAdvertisementDelegate: AdsLabelDelegate
) {

    /**
     * Created on first read and then fixed for this instance; separate instances get different
     * ids.
     */
    val defaultId: String by lazy { UUID.randomUUID().toString() }

    /** Finds a YouTube link's video id (its one group): youtu.be/ID, youtube.com/watch?v=ID, /embed/ID, /shorts/ID. */
    val titleLazy: Lazy<Pattern> = lazy {
        // Compiled on the first titleLazy.value read; for example, youtu.be/abcdefghijk yields the
        // group abcdefghijk.
        Pattern.compile("(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/))([A-Za-z0-9_-]{11})")
    }

    val backgroundColor = ColorValue.Res(R.color.base_light4)

    val padding = 16.dp

    val margins = DpRectPresets.h2Insets
}
