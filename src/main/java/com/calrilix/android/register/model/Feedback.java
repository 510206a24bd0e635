/*
 * Collects one feedback entry with app and device details, and getValues flattens it into a
 * positional list.
 */
package com.calrilix.android.register.model;

import java.util.ArrayList;
import java.util.List;

public class Feedback {
    public int id;
    public String userEmail;
    public String appVersion;
    public String androidVersion;
    public String deviceBrand;
    public String deviceModel;
    public String timestamp;
    public String reason;
    public String feedback;

    /**
     * Returns eight values in fixed order, userEmail through feedback. id is left out. A null
     * field still takes its slot as a null entry, so the positions stay stable.
     */
    public List<Object> getValues() {
        List<Object> values = new ArrayList<>();
        values.add(userEmail);
        values.add(appVersion);
        values.add(androidVersion);
        values.add(deviceBrand);
        values.add(deviceModel);
        values.add(timestamp);
        values.add(reason);
        values.add(feedback);

        return values;
    }
}
