/*
 * Wraps a handler so a click passes it the stored birthday model.
 */
package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.children.list.delegate.CelebrationOrPermissionHandler
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel

class ChildBirthdayClickAction(
    val handler: CelebrationOrPermissionHandler,
    val model: ChildBirthdayModel,
) : (ChildBirthdayModel) -> Unit {

    /**
     * The argument is ignored, so the handler always gets the model given to the constructor.
     */
    override fun invoke(it: ChildBirthdayModel) {
        handler.invoke(model)
    }
}
