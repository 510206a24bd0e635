/*
 * Room DAO that adds, removes and lists Feedback rows; the plain insert aborts on a key conflict,
 * and delete matches the row by primary key.
 */
package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.calrilix.android.register.model.Feedback;

import java.util.List;

@Dao
public interface FeedbackDao {

    @Insert
    void insertFeedback(Feedback feedback);

    @Delete
    void deleteFeedback(Feedback feedback);

    @Query("SELECT * FROM Feedback")
    List<Feedback> getAllFeedback();
}
