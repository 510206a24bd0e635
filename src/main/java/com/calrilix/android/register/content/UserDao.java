package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.User;

import java.util.List;

/**
 * This interface defines the DAO for the user table to be used by Room
 *
 */
@Dao
public interface UserDao {
    /**
     * Insert a user into the user table and if a user with the same userId
     * already exists replace it.
     * @param user The user data that should be inserted into the table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

    /**
     * Delete a user from the user table.
     * @param user The user data that represents the row to delete.
     */
    @Delete
    void deleteUser(User user);

    /**
     * Retrieve all available users from the user table
     * @return List of user data
     */
    @Query("SELECT * FROM user")
    List<User> getUsers();
}
