/*
 * Declares a mapper class with no parameters or members.
 */
package ru.melvilor.dmbonus.battlepass.data.network.mapper

class EmptyMapper
