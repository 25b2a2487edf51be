/*
 * Declares CounterMapper, a class with no constructor parameters or members.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper

class CounterMapper
