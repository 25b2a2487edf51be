/*
 * Contract for a delegate behind the confirmation-code screen. The screen collects streams for
 * list items, loading, title and subtitle text, and code-field state. It pushes context and user
 * actions back through the bind, change and resend methods.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem

interface AuthCodeDelegate: ScreenController {

    /**
     * Both parts default to null, so nothing is shown until showTitle or showSubtitle fills them.
     */
    data class TextState(
        val titleState: AppBarItem.State? = null,
        val subtitleState: DmTextItem.State? = null,
    )

    val items: SharedFlow<RecyclerItem>
    val loading: SharedFlow<Boolean>
    val screenState: StateFlow<TextState>

    val codeFieldState: SharedFlow<TextFieldCodeItem.State>

    /**
     * Takes the auth context, meaning type, social variant and phone. The other calls read this
     * context when they build requests and text.
     */
    fun bindAuthType(authType: AuthTypeModel?, authVariant: AuthVariantSocialModel?, phone: String?)

    fun onCodeChanged(code: String?)

    fun onResendClick()

    fun showTitle()
    fun showSubtitle()
}
