/*
 * Declares the Room operations on FileUri rows: single and bulk insert, single and varargs delete,
 * a clear-all query, a lookup by id returned as a Maybe, and a full listing.
 */
package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.FileUri;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface FileUriDao {

    /**
     * Both inserts replace any row with a clashing key rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUris(List<FileUri> fileUris);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUri(FileUri fileUri);

    @Delete
    void deleteUri(FileUri fileUri);

    @Delete
    void deleteUris(FileUri... fileUris);

    @Query("DELETE FROM FileUri")
    void deleteAll();

    //Search Capabilities
    @Query("SELECT * FROM fileuri where id = :id")
    Maybe<FileUri> searchUriById(int id);

    //Get all URIs
    @Query("SELECT * FROM fileuri")
    List<FileUri> getAllUris();

}
