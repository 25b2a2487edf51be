/*
 * Internal exception with a fixed message saying that the last launch did not complete.
 */
package ru.melvilor.dmbonus.apm

internal class ApmStartupException : Exception("The last launch was not completed!")
