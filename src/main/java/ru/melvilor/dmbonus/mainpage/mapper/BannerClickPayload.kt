/*
 * Carries the details of one banner click: target url, banner identity, ad token and analytics.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.analytics.Analytics

class BannerClickPayload(val url: String, val bannerId: String, val bannerName: String, val adsToken: String, val manPageBlockAnalytics: Analytics.MainPageAnalytics)
