/*
 * Holds a user's name, email, company, role, numeric ids, country, culture, test-environment flag,
 * market segments and account groups as public fields.
 */
package com.calrilix.android.register.model;

import java.util.List;

public class User {
    public String name;
    public String emailAddress;
    public String companyName;
    public String role;
    public int userId;
    public int companyId;
    public String country;
    public int countryId;
    public int cultureId;
    public int lcid;
    public boolean testEnvironmentAllowed;
    public List<MarketSegment> marketSegments;
    public List<AccountGroups> accountGroups;

    public List<MarketSegment> getMarketSegments() {
        return marketSegments;
    }
}
