/*
 * Carries the outcome of a registration submit: the response on success, or an error body and
 * message with isError set. The no-argument constructor builds the empty placeholder that
 * RxRegistrationSubmitStateBus uses.
 */
package com.calrilix.android.register.bus;

import com.calrilix.android.register.model.ErrorBody;
import com.calrilix.android.register.model.rest.RegistrationResponse;

public class RegistrationSubmitState
{
    public RegistrationResponse registrationResponse;
    public ErrorBody errorBody;
    public String error;
    public boolean isError;

    public RegistrationSubmitState(RegistrationResponse registrationResponse, ErrorBody errorBody, String error, boolean isError)
    {
        this.registrationResponse = registrationResponse;
        this.errorBody = errorBody;
        this.error = error;
        this.isError = isError;
    }

    public RegistrationSubmitState()
    {
    }
}
