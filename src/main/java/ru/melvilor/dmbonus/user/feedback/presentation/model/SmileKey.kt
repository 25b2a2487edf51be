/*
 * Lists five smile ratings, from awful to awesome; each one pairs a text mnemonic with drawable
 * resource ids for its enabled and disabled looks.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.uikit.R

enum class SmileKey
    (
    val textMnemonic: String,
    @DrawableRes val enabled: Int,
    @DrawableRes val disabled: Int,
) {
    // The entries are declared from awful to awesome, so ordinal 0 is AWFUL_SMILE_KEY and ordinal
    // 4 is AWESOME_SMILE_KEY. Reordering them changes both the ordinals and the order of values().
    AWFUL_SMILE_KEY("smile-awful", R.drawable.ic_other_smile_awful, R.drawable.ic_other_smile_awful_disabled),
    BAD_SMILE_KEY("smile-bad", R.drawable.ic_other_smile_bad, R.drawable.ic_other_smile_bad_disabled),
    NEUTRAL_SMILE_KEY("smile-neutral", R.drawable.ic_other_smile_neutral, R.drawable.ic_other_smile_neutral_disabled),
    GOOD_SMILE_KEY("smile-good", R.drawable.ic_other_smile_good, R.drawable.ic_other_smile_good_disabled),
    AWESOME_SMILE_KEY("smile-awesome", R.drawable.ic_other_smile_awesome, R.drawable.ic_other_smile_awesome_disabled);

    // An empty companion object allows extension functions to be declared on SmileKey.Companion
    // and called as SmileKey.name().
    companion object {}
}
