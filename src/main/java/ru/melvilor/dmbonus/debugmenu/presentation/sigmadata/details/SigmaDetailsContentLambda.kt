/*
 * Assembles a screen by passing a top bar lambda and a body lambda to f6.a. The top bar lambda
 * receives the search state, the query, the content type and the back, search and reset callbacks.
 * The body lambda receives only content. Both are passed through u.b with fixed integer keys on
 * every run.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.material.f6
import androidx.compose.runtime.internal.u
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class SigmaDetailsContentLambda(
    val searchState: SearchState,
    val onBackClick: () -> Unit,
    val query: String,
    val contentType: AbDetailsContentType,
    val onSearchClick: () -> Unit,
    val onResetClick: () -> Unit,
    val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When this early return is taken, neither the top bar lambda nor the body lambda is
        // built.
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
            return
        }

        val topBar = u.b(
            14753698,
            SigmaDetailsTopBarLambda(searchState, onBackClick, query, contentType, onSearchClick, onResetClick),
            composer
        )
        f6.a(
            null,
            null,
            topBar,
            null,
            null,
            null,
            0,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            u.b(2121715465, SigmaDetailsBodyLambda(content), composer),
            composer,
            384,
            131067
        )
    }
}
