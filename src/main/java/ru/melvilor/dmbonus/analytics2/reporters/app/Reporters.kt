/*
 * Declares one empty internal class, Reporters, with no members.
 */
package ru.melvilor.dmbonus.analytics2.reporters.app

internal class Reporters
