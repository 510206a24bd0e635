/*
 * Declares operations to store, delete and list ScannedProduct records, including lookups by
 * product number, deletion by id with product number, and a bulk delete.
 */
package com.calrilix.android.register.content;

import com.calrilix.android.register.model.ScannedProduct;

import java.util.List;

public interface ScannedProductDao {
    void insertScannedProduct(ScannedProduct scannedProduct);

    void deleteScannedProductTwo(ScannedProduct scannedProduct);

    void deleteScannedProduct(int id, String productNumber);

    List<ScannedProduct> getScannedProductsByProductNumber(String productNumber);

    List<ScannedProduct> getScannedProducts();

    void deleteAll();

}
