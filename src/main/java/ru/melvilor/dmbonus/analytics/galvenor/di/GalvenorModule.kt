/*
 * Declares GalvenorModule, an internal class with no body or members.
 */
package ru.melvilor.dmbonus.analytics.galvenor.di

internal class GalvenorModule
