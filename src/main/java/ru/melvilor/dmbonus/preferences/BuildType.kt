/*
 * Names the two kinds of build, debug and release, as enum constants.
 */
package ru.melvilor.dmbonus.preferences

enum class BuildType {
    DEBUG, RELEASE
}
