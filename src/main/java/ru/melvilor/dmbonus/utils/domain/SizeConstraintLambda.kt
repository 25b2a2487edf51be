package ru.melvilor.dmbonus.utils.domain

import id.zelory.compressor.constraint.a
import id.zelory.compressor.constraint.c

/**
 * Each invocation constructs a new c(); entries already present are not checked.
 */
val SizeConstraintLambda: a.() -> Unit = {
    // Adds a size constraint to the compression settings
    this.a.add(c())
}
