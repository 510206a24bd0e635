package com.calrilix.android.register.model;

/**
 * A product group's name and id, as the filter lists them.
 */
public class ProductGroup {
    private String productGroupName;
    private String productGroupID;

    public ProductGroup(String productGroupName, String productGroupID) {
        this.productGroupName = productGroupName;
        this.productGroupID = productGroupID;
    }

    public String getProductGroupName() {
        return productGroupName;
    }
}
