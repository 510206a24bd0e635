package com.calrilix.android.register.scan.inerfaces;

import com.calrilix.android.register.model.charger.ChargerTestResult;

import java.util.List;

/**
 * Callback for the result of a query for the test results of a charger.
 */
public interface FindChargerTests {

    /**
     * Handles the test results found by the query.
     */
    void onSucces(List<ChargerTestResult> chargerTestResults);

    /**
     * Handles the case that no test result is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     */
    void onError(Exception e);
}
