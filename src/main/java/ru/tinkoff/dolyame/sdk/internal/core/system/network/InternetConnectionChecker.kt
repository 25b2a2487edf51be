package ru.tinkoff.dolyame.sdk.internal.core.system.network

/** Tells the log filters whether the device is online (InternetConnectionCheckerImpl). */
interface InternetConnectionChecker
