package com.calrilix.android.register.scan.inerfaces;

import com.calrilix.android.register.model.ProductTemplate;

/**
 * Callback for the result of a query for one product template.
 */
public interface FindTemplateListener {

    /**
     * Handles the template found by the query.
     */
    void onSucces(ProductTemplate template);

    /**
     * Handles the case that no template is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     */
    void onError(Exception e);
}
