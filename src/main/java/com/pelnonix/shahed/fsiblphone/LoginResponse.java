/*
 * Holds a login reply: an error flag, a message and the User, which Gson leaves null when the
 * reply has none.
 */
package com.pelnonix.shahed.fsiblphone;

public class LoginResponse {

    private boolean error;
    private String message;
    private User user;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
