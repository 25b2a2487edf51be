/*
 * Turns an environment name into a ServerConfig of fourteen positional values: the name, addresses
 * built from hosts plus fixed paths, several values shared by most environments, and a short tag
 * in the thirteenth place. configFor is the entry point. It compares the given string with each
 * AppEnvironment value in turn. Then it builds the config inline or delegates, to createProdConfig
 * or, for the numbered Dev environments, to createDevConfig with a two-digit suffix. No method
 * changes any state, so each call builds a new ServerConfig and calls need no order.
 */
package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * Every builder below fills the same fourteen positions in the same order. A new ServerConfig
 * field has to be added to each inline branch and to both create methods.
 */
class AppUrlConfigFactory(private val buildConfig: BuildConfigProvider) {

    /**
     * configFor also returns this for null, unknown or mis-cased names. Its tenth value uses the
     * wss scheme and its thirteenth is "production".
     */
    fun createProdConfig(): ServerConfig {
        return ServerConfig(
            AppEnvironment.PROD.value,
            "https://petshop.example",
            "https://api.petshop.example/v1/",
            "https://api.petshop.example/v2/",
            "https://api.petshop.example/v3/",
            "https://api.petshop.example/v4/",
            "https://mp-pets.retailer.example/api/mobile/v2/",
            "https://petshop.example/",
            "https://petshop.example/product/",
            "wss://ws.petshop.example",
            "https://support.retailer.example",
            "https://widget.cbrpay.ru/v1/",
            "production",
            "https://unban.retailer.example/"
        )
    }

    /**
     * Splices suffix into the host names, the first value and the thirteenth. For "07" the first
     * value is "Dev07", equal to AppEnvironment.DEV07.value, and the thirteenth is "dev07". The
     * suffix is not checked, so any string yields a config, even one with no enum entry. An empty
     * suffix reproduces the Dev branch of configFor exactly.
     */
    fun createDevConfig(suffix: String): ServerConfig {
        return ServerConfig(
            "Dev$suffix",
            "https://dev${suffix}.petshop-infra.example",
            "https://api.dev${suffix}.petshop-infra.example" + "/v1/",
            "https://api.dev${suffix}.petshop-infra.example" + "/v2/",
            "https://api.dev${suffix}.petshop-infra.example" + "/v3/",
            "https://api.dev${suffix}.petshop-infra.example" + "/v4/",
            "https://mp-pets.retailer.example/api/mobile/v2/",
            "https://dev${suffix}.petshop-infra.example" + "/",
            "https://dev${suffix}.petshop-infra.example" + "/product/",
            "https://ws.dev${suffix}.retailer-infra.example",
            "https://support-test.retailer.example",
            "https://widget.cbrpay.ru/v1/",
            "dev$suffix",
            "https://unban.retailer.example/"
        )
    }

    /**
     * Matching uses exact equality, so "dev01" or "DEV01" misses Dev01 and falls through to
     * production, as null does. localAddress is read only by the Localhost branch. Because all
     * enum values differ, the order of the checks never changes which branch a string reaches.
     */
    fun configFor(env: String?, localAddress: String = LOCALHOST_ADDRESS): ServerConfig {
        // This branch and the final fallback both call createProdConfig, so they return equal
        // values.
        return if (env == AppEnvironment.PROD.value) {
            createProdConfig()
        } else if (env == AppEnvironment.NEW1.value) {
            // New1 labels the production domains with new1, but its eleventh value is the one the
            // non-production branches share, not production's.
            ServerConfig(
                AppEnvironment.NEW1.value,
                "https://new1.petshop.example",
                "https://api.new1.petshop.example" + "/v1/",
                "https://api.new1.petshop.example" + "/v2/",
                "https://api.new1.petshop.example" + "/v3/",
                "https://api.new1.petshop.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://new1.petshop.example"+"/",
                "https://new1.petshop.example"+"/product/",
                "https://ws.new1.retailer.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "new1",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.STAGE.value) {
            ServerConfig(
                AppEnvironment.STAGE.value,
                "https://stage.petshop-infra.example",
                "https://api.stage.petshop-infra.example" + "/v1/",
                "https://api.stage.petshop-infra.example" + "/v2/",
                "https://api.stage.petshop-infra.example" + "/v3/",
                "https://api.stage.petshop-infra.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://stage.petshop-infra.example" + "/",
                "https://stage.petshop-infra.example" + "/product/",
                "https://ws.stage.retailer-infra.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "stage",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.STAGE02.value) {
            // Stage02 differs from Stage only by the stage02 label in hosts, first value and tag.
            ServerConfig(
                AppEnvironment.STAGE02.value,
                "https://stage02.petshop-infra.example",
                "https://api.stage02.petshop-infra.example" + "/v1/",
                "https://api.stage02.petshop-infra.example" + "/v2/",
                "https://api.stage02.petshop-infra.example" + "/v3/",
                "https://api.stage02.petshop-infra.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://stage02.petshop-infra.example" + "/",
                "https://stage02.petshop-infra.example" + "/product/",
                "https://ws.stage02.retailer-infra.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "stage02",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.LOCALHOST.value) {
            ServerConfig(
                AppEnvironment.LOCALHOST.value,
                localAddress,
                localAddress + "/v1/",
                localAddress + "/v2/",
                localAddress + "/v3/",
                localAddress + "/v4/",
                localAddress + "/api/mobile/v2/",
                localAddress + "/",
                localAddress + "/product/",
                localAddress.replaceFirst("http", "ws"),
                "https://support-test.retailer.example",
                localAddress + "/sbp/v1/",
                "production",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.DM_MOCK.value) {
            // The mock host serves all path-based values, including the seventh, which most other
            // branches share.
            ServerConfig(
                AppEnvironment.DM_MOCK.value,
                "https://mockserver-android.retailer-infra.example",
                "https://mockserver-android.retailer-infra.example" + "/v1/",
                "https://mockserver-android.retailer-infra.example" + "/v2/",
                "https://mockserver-android.retailer-infra.example" + "/v3/",
                "https://mockserver-android.retailer-infra.example" + "/v4/",
                "https://mockserver-android.retailer-infra.example/api/mobile/v2/",
                "https://mockserver-android.retailer-infra.example/",
                "https://mockserver-android.retailer-infra.example/product/",
                "https://ws.mockserver.retailer-infra.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "dmmockserver",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.MELVILOR_DEV.value) {
            // MelvilorDev takes its site and API from two different domains, unlike Dev, yet both
            // pass "dev" as the thirteenth field.
            ServerConfig(
                AppEnvironment.MELVILOR_DEV.value,
                "https://dev.petshop.example",
                "https://api.petshop-dev.example" + "/v1/",
                "https://api.petshop-dev.example" + "/v2/",
                "https://api.petshop-dev.example" + "/v3/",
                "https://api.petshop-dev.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://dev.petshop.example"+"/",
                "https://dev.petshop.example"+"/product/",
                "https://ws.retailer-dev.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "dev",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.DEV.value) {
            // These are the same values createDevConfig("") builds, since "Dev" plus an empty
            // suffix is "Dev" and each host only loses its number.
            ServerConfig(
                AppEnvironment.DEV.value,
                "https://dev.petshop-infra.example",
                "https://api.dev.petshop-infra.example" + "/v1/",
                "https://api.dev.petshop-infra.example" + "/v2/",
                "https://api.dev.petshop-infra.example" + "/v3/",
                "https://api.dev.petshop-infra.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://dev.petshop-infra.example" + "/",
                "https://dev.petshop-infra.example" + "/product/",
                "https://ws.dev.retailer-infra.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "dev",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.DEV00.value) {
            // Each DevNN branch passes its value's two digits, so the config's first value equals
            // the matched string. A new DevNN needs both an enum entry and a branch here.
            createDevConfig("00")
        } else if (env == AppEnvironment.DEV01.value) {
            createDevConfig("01")
        } else if (env == AppEnvironment.DEV02.value) {
            createDevConfig("02")
        } else if (env == AppEnvironment.DEV03.value) {
            createDevConfig("03")
        } else if (env == AppEnvironment.DEV04.value) {
            createDevConfig("04")
        } else if (env == AppEnvironment.DEV05.value) {
            createDevConfig("05")
        } else if (env == AppEnvironment.DEV06.value) {
            createDevConfig("06")
        } else if (env == AppEnvironment.DEV07.value) {
            createDevConfig("07")
        } else if (env == AppEnvironment.DEV08.value) {
            createDevConfig("08")
        } else if (env == AppEnvironment.DEV09.value) {
            createDevConfig("09")
        } else if (env == AppEnvironment.DEV10.value) {
            createDevConfig("10")
        } else if (env == AppEnvironment.DEV11.value) {
            createDevConfig("11")
        } else if (env == AppEnvironment.DEV12.value) {
            createDevConfig("12")
        } else if (env == AppEnvironment.DEV13.value) {
            createDevConfig("13")
        } else if (env == AppEnvironment.DEV14.value) {
            createDevConfig("14")
        } else if (env == AppEnvironment.DEV15.value) {
            createDevConfig("15")
        } else if (env == AppEnvironment.DEV16.value) {
            createDevConfig("16")
        } else if (env == AppEnvironment.DEV17.value) {
            createDevConfig("17")
        } else if (env == AppEnvironment.DEV18.value) {
            createDevConfig("18")
        } else if (env == AppEnvironment.DEV19.value) {
            createDevConfig("19")
        } else if (env == AppEnvironment.DEV20.value) {
            createDevConfig("20")
        } else if (env == AppEnvironment.DEV21.value) {
            createDevConfig("21")
        } else if (env == AppEnvironment.DEV22.value) {
            createDevConfig("22")
        } else if (env == AppEnvironment.DEV23.value) {
            createDevConfig("23")
        } else if (env == AppEnvironment.DEV24.value) {
            createDevConfig("24")
        } else if (env == AppEnvironment.DEV25.value) {
            createDevConfig("25")
        } else if (env == AppEnvironment.DEV26.value) {
            createDevConfig("26")
        } else if (env == AppEnvironment.DEV27.value) {
            createDevConfig("27")
        } else if (env == AppEnvironment.DEV28.value) {
            createDevConfig("28")
        } else if (env == AppEnvironment.DEV29.value) {
            createDevConfig("29")
        } else if (env == AppEnvironment.DEV30.value) {
            createDevConfig("30")
        } else if (env == AppEnvironment.DEV31.value) {
            createDevConfig("31")
        } else if (env == AppEnvironment.DEV32.value) {
            createDevConfig("32")
        } else if (env == AppEnvironment.DEV33.value) {
            createDevConfig("33")
        } else if (env == AppEnvironment.DEV34.value) {
            createDevConfig("34")
        } else if (env == AppEnvironment.DEV35.value) {
            createDevConfig("35")
        } else if (env == AppEnvironment.NT01.value) {
            // Follows the numbered-Dev pattern with an nt prefix. The first value is "NT01" from
            // the enum, while hosts and tag use the lowercase "nt01".
            val suffix = "01"
            ServerConfig(
                AppEnvironment.NT01.value,
                "https://nt${suffix}.petshop-infra.example",
                "https://api.nt${suffix}.petshop-infra.example" + "/v1/",
                "https://api.nt${suffix}.petshop-infra.example" + "/v2/",
                "https://api.nt${suffix}.petshop-infra.example" + "/v3/",
                "https://api.nt${suffix}.petshop-infra.example" + "/v4/",
                "https://mp-pets.retailer.example/api/mobile/v2/",
                "https://nt${suffix}.petshop-infra.example" + "/",
                "https://nt${suffix}.petshop-infra.example" + "/product/",
                "https://ws.nt${suffix}.retailer-infra.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "nt$suffix",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.ESHE_DEV.value) {
            // EsheDev tags itself "dev", like Dev and MelvilorDev, so code keyed on the thirteenth
            // value cannot tell these three apart.
            ServerConfig(
                AppEnvironment.ESHE_DEV.value,
                "https://www.retailer.example",
                "https://api.retailer.example" + "/v1/",
                "https://api.retailer.example" + "/v2/",
                "https://api.retailer.example" + "/v3/",
                "https://api.retailer.example" + "/v4/",
                "https://mp.retailer.example/api/mobile/v2/",
                "https://www.retailer.example" + "/",
                "https://www.retailer.example" + "/product/",
                "https://ws.retailer.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "dev",
                "https://unban.retailer.example/"
            )
        } else if (env == AppEnvironment.ESHE_DEV_PROD.value) {
            ServerConfig(
                AppEnvironment.ESHE_DEV_PROD.value,
                "https://eshe.retailer-infra.example",
                "https://api.eshe.retailer-infra.example" + "/v1/",
                "https://api.eshe.retailer-infra.example" + "/v2/",
                "https://api.eshe.retailer-infra.example" + "/v3/",
                "https://api.eshe.retailer-infra.example" + "/v4/",
                "https://mp.retailer.example/api/mobile/v2/",
                "https://www.eshe.retailer-infra.example" + "/",
                "https://www.eshe.retailer-infra.example" + "/product/",
                "wss://ws.petshop.example",
                "https://support-test.retailer.example",
                "https://widget.cbrpay.ru/v1/",
                "production",
                "https://unban.retailer.example/"
            )
        } else {
            // A typo in the setting lands here and silently selects production; no error is
            // raised.
            createProdConfig()
        }
    }

    companion object {
        /** The Localhost server's address unless the setting names another: the emulator's host. */
        const val LOCALHOST_ADDRESS = "http://10.0.2.2:8080"
    }
}
