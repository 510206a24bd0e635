/*
 * Callback a fragment uses to pass a tapped product document up to its host.
 */
package com.calrilix.android.register.documentation.test;

import com.calrilix.android.register.model.ProductDocumentation;

public interface DocumentsItemClickListener {
    void clickedOnDocumentFromFragment(ProductDocumentation productDocumentation);
}
