/*
 * Carries the server's version-check reply: an error flag and the current version string that
 * MainActivity compares with its stored one.
 */
package com.pelnonix.shahed.fsiblphone;

public class ImpResponse {
     private boolean error;
     private String new_version;

    public ImpResponse(boolean error, String new_version) {
        this.error = error;
        this.new_version = new_version;
    }

    public boolean isError() {
        return error;
    }

    public String getNew_version() {
        return new_version;
    }
}
