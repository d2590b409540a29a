/*
 * Builds the external-storage path of the jc6oa folder once, when the class loads.
 */
package com.pelmedor.cordova.common;

import android.os.Environment;

import java.io.File;

public class ComAddressUtil {
	/**
	 * The module folder on external storage, ending with a separator.
	 */
	public static final String SD_FORMAL = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "jc6oa" + File.separator;
}
