package com.calrilix.android.register.documentation.applicationdocumentation;

import com.calrilix.android.register.model.ApplicationDocumentation;

import java.util.List;

/**
 * Callback for the result of a query for application documentation.
 */
public interface FindApplication {


    /**
     * Handles the list of documentation found by the query.
     * @param application A list of ApplicationDocumentation items
     *
     */
    void onSucces(List<ApplicationDocumentation> application);

    /**
     * Handles the case that no ApplicationDocumentation is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     * @param msg This message gives information about the error.
     */
    void onError(String msg);
}
