/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.melvilor.dmbonus.analytics2.di

class AnalyticsDiModule
