/*
 * Names the component that owns the start page, for lookups by component name.
 */
package com.jh.startpageInterface.constants;

public class StartpageConstants {
    public static final String STARTPAGE_COMPONENT_NAME = "StartpageComponent";
}
