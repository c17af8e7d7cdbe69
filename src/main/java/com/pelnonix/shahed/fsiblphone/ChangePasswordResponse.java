/*
 * Carries the error flag and message of a password-change reply, which Gson fills from JSON.
 */
package com.pelnonix.shahed.fsiblphone;

public class ChangePasswordResponse {

    private boolean error;
    private String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
