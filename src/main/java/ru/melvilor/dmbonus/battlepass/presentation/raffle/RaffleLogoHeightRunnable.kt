package ru.melvilor.dmbonus.battlepass.presentation.raffle

import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.ext.setMarginsOrKeep
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

// Pushes the logo below the app bar once the app bar has been laid out.
class RaffleLogoHeightRunnable(
    val binding: BattlePassMainBinding,
    val appBarItem: AppBarItemView
) : Runnable {

    override fun run() {
        // The height is read when this runs. Before layout it is 0, which would leave the logo's
        // top margin at 0.
        binding.headerImage.setMarginsOrKeep(top = appBarItem.height)
    }
}
