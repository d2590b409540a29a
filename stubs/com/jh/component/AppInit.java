// Stand-in for the maker's framework interface AppInit: a component's start-up hook.
package com.jh.component;

import android.app.Application;

public interface AppInit {
    void initApp(Application application, String appName);
}
