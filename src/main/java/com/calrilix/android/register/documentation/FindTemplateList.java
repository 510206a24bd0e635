package com.calrilix.android.register.documentation;

import com.calrilix.android.register.model.ProductTemplate;

import java.util.ArrayList;

/**
 * Callback for the result of a query for all product templates.
 */
public interface FindTemplateList {

    /**
     * Handles the list of templates found by the query.
     */
    void onSucces(ArrayList<ProductTemplate> templateList);

    /**
     * Handles the case that no template is found when the query is successfully finished.
     */
    void noResult();

    /**
     * Handles the case that an error occurred while doing the query.
     */
    void onError(Exception e);
}
