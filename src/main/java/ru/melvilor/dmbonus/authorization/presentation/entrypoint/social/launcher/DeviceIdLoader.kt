/*
 * Fetches the device id from the VK launcher's repository and emits it once into the given flow
 * collector.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.FlowCollector

class DeviceIdLoader(private val viewModel: VkSocialLauncher) {

    suspend operator fun invoke(collector: FlowCollector<String>) {
        // A thrown error or a null id from the fetch becomes an empty string, so the collector
        // still receives one value.
        val deviceId = runCatching {
            viewModel.deviceIdRepository.fetchDeviceId()
        }.getOrNull().orEmpty()
        collector.emit(deviceId)
    }

}
