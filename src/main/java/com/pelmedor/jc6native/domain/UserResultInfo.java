/*
 * Holds the user name that PersonLayout shows above its modules.
 */
package com.pelmedor.jc6native.domain;

public class UserResultInfo {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
