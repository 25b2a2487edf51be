/*
 * Lists the environments the app can point at, each tied to the exact, case-sensitive string that
 * AppUrlConfigFactory.configFor compares with a setting to pick a ServerConfig. All 47 values
 * differ, so each string matches one branch.
 */
package ru.melvilor.dmbonus.utils

// Необходимо при добавлении нового значения прописать его в AppUrlConfigFactory
enum class AppEnvironment(val value: String) {
    PROD("Prod"),
    NEW1("New1"),
    STAGE("Stage"),
    STAGE02("Stage02"),
    DEV("Dev"),
    MELVILOR_DEV("MelvilorDev"),
    LOCALHOST("Localhost"),
    /**
     * Matching goes by value, not by name, so the setting must read DMMockServer; DM_MOCK is never
     * matched.
     */
    DM_MOCK("DMMockServer"),
    ESHE_DEV("EsheDev"),
    ESHE_DEV_PROD("EsheDevProd"),

    //DEVXX
    DEV00("Dev00"),
    DEV01("Dev01"),
    DEV02("Dev02"),
    DEV03("Dev03"),
    DEV04("Dev04"),
    DEV05("Dev05"),
    DEV06("Dev06"),
    DEV07("Dev07"),
    DEV08("Dev08"),
    DEV09("Dev09"),
    DEV10("Dev10"),
    DEV11("Dev11"),
    DEV12("Dev12"),
    DEV13("Dev13"),
    DEV14("Dev14"),
    DEV15("Dev15"),
    DEV16("Dev16"),
    DEV17("Dev17"),
    DEV18("Dev18"),
    DEV19("Dev19"),
    DEV20("Dev20"),
    DEV21("Dev21"),
    DEV22("Dev22"),
    DEV23("Dev23"),
    DEV24("Dev24"),
    DEV25("Dev25"),
    DEV26("Dev26"),
    DEV27("Dev27"),
    DEV28("Dev28"),
    DEV29("Dev29"),
    DEV30("Dev30"),
    DEV31("Dev31"),
    DEV32("Dev32"),
    DEV33("Dev33"),
    DEV34("Dev34"),
    DEV35("Dev35"),

    //NTXX
    NT01("NT01")
    ;

}
