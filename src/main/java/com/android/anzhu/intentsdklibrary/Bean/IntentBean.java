package com.android.anzhu.intentsdklibrary.Bean;

/**
 * Entity stored by IntentBeanDao in INTENT_BEAN: one voice-intent rule. Its fields correspond to
 * columns 0 to 6 in declaration order. The capitalised field names are also the keys of the JSON
 * rule tables in RegexData, which Gson reads into this class.
 */
public class IntentBean {
    private Long id;
    private String IntentGroup;
    private String IntentName;
    private String IntentID;
    private String Regex;
    private String Exemaple;
    private String Level;

    /**
     * IntentBeanDao.readEntity relies on this parameter order.
     */
    public IntentBean(Long id, String IntentGroup, String IntentName, String IntentID, String Regex,
                      String Exemaple, String Level) {
        this.id = id;
        this.IntentGroup = IntentGroup;
        this.IntentName = IntentName;
        this.IntentID = IntentID;
        this.Regex = Regex;
        this.Exemaple = Exemaple;
        this.Level = Level;
    }

    /**
     * Leaves id null so that an insert assigns a new rowid.
     */
    public IntentBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntentGroup() {
        return IntentGroup;
    }

    public void setIntentGroup(String IntentGroup) {
        this.IntentGroup = IntentGroup;
    }

    public String getIntentName() {
        return IntentName;
    }

    public void setIntentName(String IntentName) {
        this.IntentName = IntentName;
    }

    public String getIntentID() {
        return IntentID;
    }

    public void setIntentID(String IntentID) {
        this.IntentID = IntentID;
    }

    public String getRegex() {
        return Regex;
    }

    public void setRegex(String Regex) {
        this.Regex = Regex;
    }

    public String getExemaple() {
        return Exemaple;
    }

    public void setExemaple(String Exemaple) {
        this.Exemaple = Exemaple;
    }

    /**
     * A numeric string such as "3001"; IntentSDK parses it to order rules.
     */
    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }
}
