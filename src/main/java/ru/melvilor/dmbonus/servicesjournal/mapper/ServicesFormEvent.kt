/*
 * Event that can accompany a services form: none, or backward navigation.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

enum class ServicesFormEvent { NONE, BACKWARD_NAVIGATION }
