/*
 * Declares the Room operations on Language rows: bulk and single inserts, a delete, three
 * single-row lookups by display name, culture id or lcid, and a full listing.
 */
package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilix.android.register.model.Language;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface LanguageDao {

    /**
     * A clashing key replaces the stored row here, unlike insertLanguage, which keeps the default
     * abort strategy and throws.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLanguages(List<Language> languages);

    @Insert
    void insertLanguage(Language language);

    /**
     * Matches the row by its primary key.
     */
    @Delete
    void deleteLanguage(Language language);

    //Search Capabilities
    @Query("SELECT * FROM Language where displayName = :displayName")
    Language searchLanguageByDisplayName(String displayName);

    //Search Capabilities
    @Query("SELECT * FROM Language where cultureid = :cultureId")
    Language searchLanguageByCultureId(String cultureId);

    //Search Capabilities
    @Query("SELECT * FROM Language where lcid = :lcid")
    Maybe<Language> searchLanguageByLcid(int lcid);

    //Get all languages
    @Query("SELECT * FROM Language")
    List<Language> getAllLanguages();

}
