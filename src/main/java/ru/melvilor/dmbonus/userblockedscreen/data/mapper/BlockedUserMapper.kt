/*
 * An empty class with no constructor parameters or members, which the repository takes as a
 * dependency.
 */
package ru.melvilor.dmbonus.userblockedscreen.data.mapper

class BlockedUserMapper constructor(
) {
}
