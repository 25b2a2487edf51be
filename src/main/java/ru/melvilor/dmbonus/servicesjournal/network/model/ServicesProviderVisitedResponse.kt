package ru.melvilor.dmbonus.servicesjournal.network.model

/**
 * The answer to utility/providers/{id}/visited; callers read nothing from it.
 */
class ServicesProviderVisitedResponse
