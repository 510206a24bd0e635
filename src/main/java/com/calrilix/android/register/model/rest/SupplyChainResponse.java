/*
 * Holds the suCompanyId, dealerCompanyId and hqCompanyId values as plain ints.
 */
package com.calrilix.android.register.model.rest;

public class SupplyChainResponse {
    public int suCompanyId;
    public int dealerCompanyId;
    public int hqCompanyId;
}
