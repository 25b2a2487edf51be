package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** Leads the phone and code steps of the login (the phone screen's PhoneAuthCoordinator). */
internal interface AuthCoordinator
