/*
 * Wraps an action that runs on every call or only on a false flag.
 */
package ru.melvilor.dmbonus.children.mapper

class ConditionalClickAction(
    val type: Int,
    val action: () -> Unit,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // For type 0 the argument must be a Boolean, and a null or non-Boolean argument
                // makes the cast throw.
                if (!(it as Boolean)) action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
