package com.calrilix.android.register.documentation;

import com.calrilix.android.register.model.ProductDocumentation;

import java.util.List;

/**
 * Callback for the result of a query for product documentation.
 */
public interface FindDocumentation {

    /**
     * Handles the list of documentation found by the query.
     */
    void onSucces(List<ProductDocumentation> documentation);

    /**
     * Handles the case that no documentation is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     */
    void onError(Exception e);
}
