/*
 * Contract for the SMS code entry: build gives the list item, and bindPhone supplies the auth type
 * and phone that item acts on.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

interface SmsCodeDelegate : ScreenController {
    fun build(): RecyclerItem
    fun isEnabled(): Boolean

    fun bindPhone(authType: AuthTypeModel?, phone: String)
}
