/*
 * Wraps the pop of PetEditorViewModel's nav_stack as a no-argument function object.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

private class NavStackPopReference(private val receiver: PetEditorViewModel) : Function0<Unit> {
    override fun invoke(): Unit = receiver.nav_stack.pop()
}
