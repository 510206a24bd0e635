package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.rest.model.Registration;

import java.util.List;

@Dao
public interface RegistrationDao {
    /**
     * Get the registration with the highest id.
     *
     * @return Registration
     */
    @Query("SELECT * FROM Registration ORDER BY id DESC LIMIT 1")
    Registration getRegistration();

    /**
     * Returns all stored registrations in no guaranteed order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM Registration")
        List<Registration> getRegistrations();

        /**
         * Insert a registration in the database. If it already exists,
         *                replace it.
         * @param registration Registration to be inserted
         */
        @Insert(onConflict=OnConflictStrategy.REPLACE)
        void insert(Registration registration);

        /**
         * Delete the given registration.
         */
        @Delete
        void delete(Registration registration);
}
