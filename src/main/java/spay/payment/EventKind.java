/*
 * Event kind tags, each carrying a short string code. The value field holds that code, not the
 * constant name.
 */
package spay.payment;

public enum EventKind {
    NONE("None"),
    TOUCH("Touch"),
    RQ("RQ"),
    RQ_GOOD("RQGood"),
    RQ_FAIL("RQFail"),
    RS_GOOD("RSGood"),
    RS_FAIL("RSFail"),
    ST_GET_GOOD("STGetGood"),
    ST_GET_FAIL("STGetFail"),
    ST_SAVE("STSave"),
    ST_REMOVE("STRemove"),
    LC("LC"),
    LCStart("LCStart"),
    LCEnd("LCEnd"),
    MA("MA"),
    MAC("MAC"),
    SC("SC"),
    EX("EX");

    /**
     * Codes differ from constant names, for example RQ_GOOD holds RQGood, so look values up by
     * code and not by name().
     */
    public final String value;

    EventKind(String value) {
        this.value = value;
    }
}
