/*
 * Declares the Room queries for the ProductTemplate table. The list reads come back ordered by
 * productid as a Flowable, as LiveData or as a blocking list. Lookups by productid come back as a
 * Maybe or directly, and the writes cover insert, update, delete, clearing and removal of
 * duplicates.
 */
package com.calrilix.android.register.content;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ProductTemplateDao {

    @Query("SELECT * FROM ProductTemplate ORDER BY ProductTemplate.productid ASC")
    Flowable<List<ProductTemplate>> getAllTemplatesAsync();

    @Query("SELECT * FROM ProductTemplate ORDER BY ProductTemplate.productid ASC")
    LiveData<List<ProductTemplate>> getAllTemplatesAsyncTwo();

    @Query("SELECT * FROM ProductTemplate ORDER BY ProductTemplate.productid ASC")
    List<ProductTemplate> getAllTemplates();

    /**
     * Exact match; if several rows share the productid, only one is returned.
     */
    @Query("SELECT * FROM ProductTemplate where productid = :productId")
    Maybe<ProductTemplate> searchProductTemplate(String productId);

    @Query("SELECT * FROM ProductTemplate where productid = :productId")
    ProductTemplate searchProductTemplateSync(String productId);

    /**
     * Keeps one row per productid, one with the smallest productnumber of its group.
     */
    @Query("DELETE FROM ProductTemplate WHERE id NOT IN (SELECT id FROM (SELECT id, MIN(productnumber) FROM ProductTemplate GROUP BY productid))")
    void deleteDuplicates();

    @Query("DELETE  FROM ProductTemplate")
    void clearAllTemplates();

    /**
     * With no conflict strategy given, Room aborts on a key conflict, so inserting an existing key
     * fails.
     */
    @Insert
    void insertTemplate(ProductTemplate template);

    @Insert
    void insertTemplates(List<ProductTemplate> templates);

    @Delete
    void deleteTemplate(ProductTemplate template);

    @Delete
    void deleteTemplateList(List<ProductTemplate> templates);

    /**
     * Removes every row with this productid, not just one.
     */
    @Query("DELETE FROM ProductTemplate WHERE ProductTemplate.productid = :productid")
    void deleteTemplate(String productid);

    /**
     * Finds the row by primary key; if no row matches, nothing changes.
     */
    @Update
    void updateProductTemplate(ProductTemplate product);
}
