package com.calrilix.android.register.model.charger;

/**
 * One key and value of a charger's installation test, as Firebase stores it.
 */
public class ChargerTestResult {
    public String key;
    public String value;

    public ChargerTestResult() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
