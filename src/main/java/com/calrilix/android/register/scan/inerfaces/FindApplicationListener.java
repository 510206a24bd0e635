package com.calrilix.android.register.scan.inerfaces;

import com.calrilix.android.register.model.ApplicationDocumentation;

/**
 * Callback for the result of a query for the application of an installation kit.
 */
public interface FindApplicationListener {

    /**
     * Handles the application found by the query.
     */
    void onSucces(ApplicationDocumentation application);

    /**
     * Handles the case that no application is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     * @param msg This message gives information about the error.
     */
    void onError(String msg);
}
