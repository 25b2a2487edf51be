/*
 * Switches servers by name: resolves a config, saves it to preferences, sets AppConfig.siteUrl,
 * then launches a delayed restart.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.utils.AppConfig

class ServerChangeHandler(
    private val repository: DebugMenuData,
) : Function1<String, Unit> {
    override fun invoke(name: String) {
            val domain = repository.serverMapper.configFor(name, repository.dmPreferences.localServerAddress)
                repository.dmPreferences.selectedServer = domain
                // The server name is also committed synchronously to the raw preferences before
                // the restart is scheduled.
                repository.dmPreferences.sharedPreferences.edit().putString("server", domain.serverName).commit()
                AppConfig.siteUrl = domain.baseDomain
                repository.scope.launch(Dispatchers.Default) { repository.delayedRestartSuspend() }
    }
}
