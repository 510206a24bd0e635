/*
 * Login body pairing an email address with a password, both stored as given.
 */
package com.calrilix.android.register.model.rest;

public class LoginRequest {
    public String emailAddress;

    public String password;

    public LoginRequest(String emailAddress, String password) {
        this.emailAddress = emailAddress;
        this.password = password;
    }
}
