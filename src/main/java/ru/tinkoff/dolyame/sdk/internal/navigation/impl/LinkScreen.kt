package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import ru.tinkoff.dolyame.sdk.internal.feature.bid.BidWebFragment

/** The bid page at [link] (BidWebFragment reads it as its start URL). */
internal class LinkScreen(private val link: String) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment =
        BidWebFragment().apply { arguments = bundleOf("KEY_URL" to link) }
}
