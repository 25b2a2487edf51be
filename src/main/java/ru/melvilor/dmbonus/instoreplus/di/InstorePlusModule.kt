/*
 * Empty module class, passed to the instore-plus dependency provider.
 */
package ru.melvilor.dmbonus.instoreplus.di

class InstorePlusModule
