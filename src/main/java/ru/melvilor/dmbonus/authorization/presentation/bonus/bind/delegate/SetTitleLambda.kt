/*
 * Builds a suspend callback that stores a finished title in the view model's title state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import android.text.Spannable
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindSubtitleFactory

/** Записывает переданный заголовок в стейт заголовка. */
fun SetTitleLambda(viewModel: BindBonusViewModel): suspend (Spannable) -> Unit {
    // Each call takes a fresh state from the factory, sets only spannedText, and overwrites the
    // previous title.
    val lambda: suspend (Spannable) -> Unit = { title ->
        viewModel.titleState.value = BindSubtitleFactory.createSubtitleState()
            .copy(spannedText = title)
    }
    return lambda
}
