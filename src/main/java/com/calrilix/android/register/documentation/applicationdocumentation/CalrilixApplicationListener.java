package com.calrilix.android.register.documentation.applicationdocumentation;

import com.calrilix.android.register.model.CalrilixApplication;

import java.util.List;

/**
 * Callback for the result of a query for Calrilix applications.
 */
public interface CalrilixApplicationListener {
    /**
     * Handles the list of applications found by the query.
     * @param application A list of CalrilixApplication items
     *
     */
    void onSucces(List<CalrilixApplication> application);

    /**
     * Handles the case that no CalrilixApplication is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     * @param msg This message gives information about the error.
     */
    void onError(String msg);
}
