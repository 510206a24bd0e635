/*
 * Holds a validation error message, a nullable order and member names.
 */
package com.calrilix.android.register.model;

import java.util.List;

public class ValidationResult {
    public String errorMessage;
    public Integer order;

    public List<String> memberNames = null;


}
