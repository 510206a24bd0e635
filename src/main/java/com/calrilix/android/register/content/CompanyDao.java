/*
 * Room DAO for Company rows: a bulk insert that overwrites rows with the same companyId, and two
 * queries sorted by name that emit a fresh list whenever the table changes.
 */
package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.rest.model.Company;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface CompanyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCompanies(List<Company> companies);

    @Query("SELECT * FROM Company ORDER BY name")
    Flowable<List<Company>> getCompanies();

    /**
     * Wildcards come from the caller: "ab" matches only names equal to it, while "%ab%" matches
     * names containing it.
     */
    @Query("SELECT * FROM Company WHERE name LIKE :name ORDER BY name")
    Flowable<List<Company>> findCompaniesByName(String name);
}
