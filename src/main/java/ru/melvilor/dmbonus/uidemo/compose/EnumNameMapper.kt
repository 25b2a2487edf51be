/*
 * Maps any enum constant to its declared name, e.g. ScaleMode.Scaled gives "Scaled".
 */
package ru.melvilor.dmbonus.uidemo.compose

class EnumNameMapper : Function1<Enum<*>, String> {
    override fun invoke(enum: Enum<*>): String {
        return enum.name
    }
}
