/*
 * Declares an empty module class with no members or bindings.
 */
package ru.melvilor.dmbonus.di.module

class AppModule
