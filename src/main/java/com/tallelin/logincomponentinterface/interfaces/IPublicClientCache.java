/*
 * Reads the server address that the login component saved.
 */
package com.tallelin.logincomponentinterface.interfaces;

public interface IPublicClientCache {
    /**
     * The server address saved at sign-in, ending with a slash; null or empty when none.
     */
    String getDomain();
}
