/*
 * Declares the Room operations on the CalrilixForm table that CalrilixFormDao_Impl carries out:
 * inserts, deletes by entity, an update, clearing the table, lookup by uri, and reading every row
 * either once or as a LiveData that refreshes when the table changes.
 */
package com.calrilix.android.register.content;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilix.android.register.model.CalrilixForm;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO for CalrilixForm rows; bulk and single inserts overwrite on conflict instead of failing.
 */
@Dao
public interface CalrilixFormDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForms(List<CalrilixForm> calrilixForms);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForm(CalrilixForm calrilixForm);

    @Delete
    void deleteForm(CalrilixForm calrilixForm);

    @Delete
    void deleteForms(CalrilixForm...calrilixForms);

    @Update
    void updateForm(CalrilixForm calrilixForm);


    @Query("DELETE FROM CalrilixForm")
    void deleteAll();

    /**
     * Yields no value rather than null when no row has the given uri; if several rows match, only
     * the first one SQLite returns is used.
     */
    @Query("SELECT * FROM CalrilixForm where uri = :formUri")
    Maybe<CalrilixForm> searchFormByUri(String formUri);

    @Query("SELECT * FROM CalrilixForm")
    List<CalrilixForm> getAllForms();

    @Query("SELECT * FROM CalrilixForm")
    LiveData<List<CalrilixForm>> getAllFormsLiveData();

}
