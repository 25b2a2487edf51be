package ru.melvilor.dmbonus.network.zoodomaintransition

/**
 * The second step, which takes the session's cookies on the pet store's domain. Its request is the
 * one ZooDomainTransitionRepository.getTransitionCookiesBySessionId makes, not written yet.
 */
interface ZooDomainTransitionSecondStepApi
