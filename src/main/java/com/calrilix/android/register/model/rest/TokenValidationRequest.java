/*
 * Request body holding one token, stored unchanged by the constructor.
 */
package com.calrilix.android.register.model.rest;

public class TokenValidationRequest {

    public String token;

    public TokenValidationRequest(String token) {
        this.token = token;
    }
}
