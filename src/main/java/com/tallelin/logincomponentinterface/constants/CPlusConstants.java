/*
 * Names the login component, for lookups by component name.
 */
package com.tallelin.logincomponentinterface.constants;

public class CPlusConstants {
    public static final String CPLUS_COMPONENT_NAME = "CPlusLoginComponent";
}
