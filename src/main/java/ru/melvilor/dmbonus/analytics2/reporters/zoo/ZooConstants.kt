package ru.melvilor.dmbonus.analytics2.reporters.zoo

/**
 * The pet store's reporter module, as the application component is built with it; like the other
 * reporters' modules (PromoHolder, PushHolder) it declares no members.
 */
class ZooConstants
