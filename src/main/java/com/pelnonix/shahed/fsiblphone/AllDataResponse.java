/*
 * Holds a parsed reply to the all-data request: an error flag and the array of User records sent
 * back.
 */
package com.pelnonix.shahed.fsiblphone;

public class AllDataResponse {

    private boolean error;
    private User[] users;

    public AllDataResponse(boolean error, User[] user) {
        this.error = error;
        this.users = user;
    }

    public boolean isError() {
        return error;
    }

    public User[] getUser() {
        return users;
    }
}
