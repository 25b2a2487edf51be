/*
 * Declares an empty class with no members, state or behaviour.
 */
package ru.melvilor.dmbonus.utils.resources

class ResourceHolder
