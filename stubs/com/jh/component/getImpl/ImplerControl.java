// Stand-in for the maker's component registry: component name and interface name -> implementation,
// from the map in assets/implers.xml.
package com.jh.component.getImpl;

import android.util.Log;

import com.jh.common.app.application.AppSystem;

public class ImplerControl {
    private static final ImplerControl instance = new ImplerControl();

    public static ImplerControl getInstance() {
        return instance;
    }

    /**
     * A new instance of the class mapped to "component.interfaceName"; null when none is mapped.
     */
    public Object getImpl(String component, String interfaceName, Object param) {
        String className = AppSystem.getInstance().readXMLFromAssets("implers.xml", component + "." + interfaceName);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("ImplerControl", "cannot create " + className, e);
            return null;
        }
    }
}
