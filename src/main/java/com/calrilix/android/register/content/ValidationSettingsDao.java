package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.rest.ValidationSettings;

/**
 * This interface defines the DAO for the validationSettings table to be used by Room
 *
 */
@Dao
public interface ValidationSettingsDao {
    /**
     * Insert the validation settings into the validationSettings table and if a record with
     * the same primary key already exists replace it.
     * @param settings The validation settings that should be inserted into the table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSettings(ValidationSettings settings);

    /**
     * Delete the validation settings from the table.
     * @param settings The settings to remove (used to determine the primary key).
     */
    @Delete
    void deleteSettings(ValidationSettings settings);

    /**
     * Retrieve the validation settings from the table.
     * @return The validation settings
     */
    @Query("SELECT * FROM validationSettings")
    ValidationSettings getSettings();
}
