/*
 * Declares a mapper class with no members, arguments or state.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.data.mapper

class ServerStatusResponseMapper
