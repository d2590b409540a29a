/*
 * Lets a component name the activity class that the app opens first.
 */
package com.jh.startpageInterface.interfaces;

public interface IOpenInterface {
    Class<?> getStartActivity();
}
