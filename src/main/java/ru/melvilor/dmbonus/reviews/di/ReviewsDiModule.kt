/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package ru.melvilor.dmbonus.reviews.di

class ReviewsDiModule
