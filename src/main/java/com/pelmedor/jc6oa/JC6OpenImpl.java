/*
 * Returns MainActivity as the launch class and holds no state.
 */
package com.pelmedor.jc6oa;

import com.jh.startpageInterface.interfaces.IOpenInterface;

/**
 * Names the activity that the app starts with.
 */
public class JC6OpenImpl implements IOpenInterface {

    @Override
    public Class<?> getStartActivity() {
        return MainActivity.class;
    }
}
