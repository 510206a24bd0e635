/*
 * Holds a parsed error response: validation results, message, exception text, stack trace and log.
 */
package com.calrilix.android.register.model;

import java.util.List;

public class ErrorBody {

    public List<ValidationResult> validationResults = null;
    public String message;
    public String exception;
    public String stackTrace;
    public String log;
    /**
     * Marked transient, so Gson skips headers when reading or writing JSON.
     */
    public transient Object headers = null;
}
