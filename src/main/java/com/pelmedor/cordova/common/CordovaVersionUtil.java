/*
 * Resolves module version strings and reads small module text files from disk. getVersion checks
 * the VersionManager cache first and falls back to version.txt in the module directory. It then
 * stores the version found and a need-update flag. getModuleInfo and getBusinessTypeForCCP read a
 * whole file as UTF-8, trim each line and join the lines with no separator. getBusinessTypeForCCP
 * then takes the "moduleType" array from that JSON and passes it to GsonUtil.
 */
package com.pelmedor.cordova.common;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordovaInterface.dto.BusinessTypeDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaVersionUtil {
	
	
	/**
     * 获取当前模块版本
     */
	public static String getVersion(String comName,String comDir) {
        // A non-empty cached version is returned as it is, and neither the cache nor the flag is
        // touched.
        String strVersion = VersionManager.getInstance().getVersion(comName);
        if(TextUtils.isEmpty(strVersion)){
		// 获取本地模块版本
        	strVersion = getLocalVersion(comDir);
        	// With no local version, the cache gets "" with need-update false and the method
        	// returns null or "". A local version is cached with need-update true.
        	if(TextUtils.isEmpty(strVersion)){
        		VersionManager.getInstance().saveVersion(comName, "");
        		VersionManager.getInstance().setNeedUpdate(comName, false);
        	}else{
        		VersionManager.getInstance().saveVersion(comName,strVersion);
        		VersionManager.getInstance().setNeedUpdate(comName, true);
        	}
        }

		return strVersion;
	}
	public static String getLocalVersion(String comDir) {
		String s = null;
		// comDir is joined with no separator, so it must end with one; "/sdcard/mod/" gives
		// "/sdcard/mod/version.txt".
		String path = comDir + "version.txt";
		InputStreamReader read = null;
		try {
			// version.txt is decoded as GBK, unlike the UTF-8 files read below.
			String encoding = "GBK";
			File file = new File(path);
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				// Each line overwrites s, so the result is the last line: a file of "1.0" then
				// "1.2" yields "1.2", and an empty file yields null.
				while ((lineTxt = bufferedReader.readLine()) != null) {
					s = lineTxt;
					System.out.println(lineTxt);
				}

			} else {
				System.out.println("找不到指定的文件");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					try {
						read.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
		return s;
	}

	public static String getModuleInfo() {
		InputStreamReader read = null;
		String s = null;
		// The path is fixed under ComAddressUtil.SD_FORMAL rather than taken from a parameter.
		String path = ComAddressUtil.SD_FORMAL + "JC6modulesInfo.txt";
		StringBuffer sb = null;
		try {
			String encoding = "utf-8";
			File file = new File(path);
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				sb = new StringBuffer();
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// Trimmed lines are joined with no newline, so JSON split across lines still
					// parses.
					sb.append(lineTxt.trim());
				}
			} else {
				System.out.println("找不到指定的文件");
				// A missing file returns null at once; the finally block still runs but has no
				// reader to close.
				return s;
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					try {
						read.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
		// An empty file gives null rather than an empty string.
		if (sb != null && !TextUtils.isEmpty(sb.toString())) {
			s = sb.toString();
		}
		return s;
	}
	/**
	 * Holds the "moduleType" array text between the JSON parse and the GsonUtil call; being
	 * static, it is shared by every call.
	 */
	private static String types;
	/**
	 * Returns null when type.txt is missing, has no content or holds no "moduleType" array.
	 * Otherwise the "moduleType" array of its JSON is mapped to BusinessTypeDto items.
	 */
	public static List<BusinessTypeDto> getBusinessTypeForCCP(String comDir) {
		InputStreamReader read = null;
		String path = comDir+"type.txt";
		List<BusinessTypeDto> entityList = null;
		StringBuffer sb = null;
		try {
			String encoding = "utf-8";
			File file = new File(path);
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				sb = new StringBuffer();
				while ((lineTxt = bufferedReader.readLine()) != null) {
					sb.append(lineTxt.trim());
					System.out.println(lineTxt);
				}
			} else {
				System.out.println("找不到指定的文件");
				return null;
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					try {
						read.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
		if (sb != null && !TextUtils.isEmpty(sb.toString())) {
			try {
				JSONObject jsonObject = new JSONObject(sb.toString());
				// Malformed JSON or a missing "moduleType" key throws JSONException, which the
				// catch turns into types being null.
				JSONArray array = (JSONArray)jsonObject.get("moduleType");
				types = array.toString();
			} catch (JSONException e) {
				types = null;
				e.printStackTrace();
			}
			// parseList is reached even after a failed parse, in which case it receives the null
			// types.
			entityList = GsonUtil.parseList(types,BusinessTypeDto.class);
		}
		return entityList;
	}
}
