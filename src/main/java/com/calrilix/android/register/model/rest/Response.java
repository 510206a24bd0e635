/*
 * Base response that carries a list of error message strings.
 */
package com.calrilix.android.register.model.rest;

import java.util.List;

public class Response {
    public List<String> errorMessages;
}
