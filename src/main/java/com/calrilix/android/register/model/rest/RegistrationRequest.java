/*
 * Registration request body: a token plus the Registration to submit, both stored as given by the
 * constructor.
 */
package com.calrilix.android.register.model.rest;

import com.calrilix.android.register.model.rest.model.Registration;

public class RegistrationRequest {

    public String token;

    public Registration registration;

    public RegistrationRequest(String token, Registration registration) {
        this.token = token;
        this.registration = registration;
    }
}
