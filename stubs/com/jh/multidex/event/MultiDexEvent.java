// Stand-in for the maker's event "the app's code is loaded", posted sticky once at start.
package com.jh.multidex.event;

public class MultiDexEvent {
}
