/*
 * Click handler bound to a CabinetMainViewModel. It does nothing with the clicked CategoryItem
 * state beyond a cast. It asks the view model to require authorization with the CHILDREN key and
 * the label "lk_my_children", passing a BackNavigationReference on that view model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/** Bound reference that opens the children section, asking for authorization when needed. */
class MyChildrenClickHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The cast only checks the type: null passes, and a non-null argument of another type
        // throws ClassCastException.
        p1 as CategoryItem.State?
        val viewModel = receiver as CabinetMainViewModel
        viewModel.requireAuthorization(
            BackNavigationReference(viewModel),
            AuthorizationReason.Cabinet2.Key.CHILDREN,
            "lk_my_children",
        )
        return Unit
    }
}
