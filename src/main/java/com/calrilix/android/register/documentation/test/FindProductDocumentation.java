/*
 * Callbacks for a product documentation lookup: URLs on completion, languages for a next step, or
 * a no-result or error signal.
 */
package com.calrilix.android.register.documentation.test;

import com.calrilix.android.register.model.Language;

import java.util.List;

public interface FindProductDocumentation {

  void onComplete(List<String> urls);
  void next(List<Language> languages);
  void noResult();
  void onError();
}
