/*
 * Declares the Room reads and writes for the productdocumentation table; Room supplies the
 * implementation. Blocking reads return plain lists, the LiveData read re-emits whenever the table
 * changes, and the Maybe completes empty when no row matches.
 */
package com.calrilix.android.register.content;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilix.android.register.model.ProductDocumentation;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ProductDocumentationDao {

    @Query("SELECT * FROM productdocumentation")
    List<ProductDocumentation> getAllDocumentation();

    @Query("SELECT * FROM productdocumentation")
    LiveData<List<ProductDocumentation>> getAllDocumentationAsync();

    /**
     * The caller supplies any LIKE wildcards; a value with none matches the whole value, ignoring
     * ASCII case.
     */
    @Query("SELECT * FROM productdocumentation where ProductDocumentation like :productDocumentation ")
    Maybe<ProductDocumentation> searchProductDocumentation(String productDocumentation);

    /**
     * In LIKE, _ matches any single character, so this pattern also matches values such as
     * 'NewXProduct1'.
     */
    @Query("SELECT * FROM productdocumentation where ProductDocumentation like 'New_Product%' ")
    List<ProductDocumentation> searchProductDocumentationSubset(String productDocumentation);

    /**
     * Returns pages of at most ten rows; an offset of 20 skips the first twenty matches and
     * returns up to the next ten.
     */
    @Query("SELECT rowid, * FROM productdocumentation where ProductDocumentation like 'New_Product%' LIMIT 10 OFFSET :offset")
    List<ProductDocumentation> searchProductDocumentationTwo(String productDocumentation, int offset);



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocumentation(ProductDocumentation productDocumentation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocumentationList(List<ProductDocumentation> productDocumentations);

    @Delete
    void deleteDocumentation(ProductDocumentation productDocumentation);

    @Delete
    void deleteDocumentationList(List<ProductDocumentation> productDocumentations);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateProductDocumentation(ProductDocumentation productDocumentation);

    @Query("DELETE FROM productdocumentation")
    void clearProductDocumentation();
}
