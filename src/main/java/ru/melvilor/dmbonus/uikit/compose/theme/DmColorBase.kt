/*
 * Groups theme colours into named sections that subclasses may override. Each section is built by
 * its no-argument constructor on first read, and later reads reuse that instance.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

abstract class DmColorBase {
    open val text by lazy { Text() }
    open val link by lazy { Link() }
    open val icon by lazy { Icon() }
    open val surface by lazy { Surface() }
    open val border by lazy { Border() }
    open val secondary by lazy { Secondary() }
    open val note by lazy { Note() }
    open val nice by lazy { Nice() }
    open val focus by lazy { Focus() }
    open val base by lazy { Base() }
    open val primary by lazy { Primary() }
    open val common by lazy { Common() }
    open val extra by lazy { Extra() }
    open val components by lazy { Components() }

    companion object {
        /** The focus group with its default colours (what [focus] starts with). */
        @JvmStatic
        fun defaultFocus(): Focus = Focus()
    }
}
