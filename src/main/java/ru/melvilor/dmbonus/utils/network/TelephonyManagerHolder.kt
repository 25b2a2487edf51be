/*
 * Declares an empty internal class with no parameters or members.
 */
package ru.melvilor.dmbonus.utils.network

internal class TelephonyManagerHolder()
