/*
 * Holds the RaffleReporter that raffle analytics code reaches through this one wrapper.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.raffle.analytics

import ru.melvilor.dmbonus.analytics2.reporters.raffle.RaffleReporter

class RaffleAnalyticsWrapper(val snowPlowAnalytics: RaffleReporter)
