/*
 * Downloads the module layout from the login server's getModules endpoint, falls back to the
 * bundled module info on a 404, and merges the result into ViewDataCache per layout type.
 * dataParse decides which types to clear and tags each top-level module with a type from its
 * moduPic. saveList then merges that module's children with the cached ones, keeping the cached
 * order where entries still exist, and writes only on change. The callback gets null on success,
 * and a failure shows a toast unless the 404 fallback was taken.
 */
package com.pelmedor.jc6native.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.jc6native.Interface.ICallBack;
import com.pelmedor.jc6native.domain.FmoduleInfo;
import com.pelmedor.jc6native.domain.ModuleInfo;
import com.pelmedor.jc6native.model.ViewDataCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Jc6ModuleTask extends BaseTask {
    private ICallBack mICallBack;
    private IPublicClientCache publicClientCache;
    private String token;
    private String tokenType;
    private Boolean notFound = false;
    public Jc6ModuleTask(int type,ICallBack mICallBack) {
        this.mICallBack = mICallBack;
        publicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        token = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessToken();
        tokenType = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessTokenType();
    }
    public Jc6ModuleTask(ICallBack mICallBack) {
        this(-1,mICallBack);
    }

    @Override
    public void doTask() throws JHException {
        try {
            String url = publicClientCache.getDomain();
            if (TextUtils.isEmpty(url)) {
                url = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
            }
            url += "api/login/getModules";
            JHHttpClient client = ContextDTO.getWebClient();
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("X-Requested-With", "com.jh.jcplus");
            headerMap.put("Content-Type", "application/json");
            headerMap.put("Authorization", tokenType + " " + token);
            client.setHeaders(headerMap);
            String body = client.request(url, "");
            dataParse(body);
        } catch (JHHttpClient.ResponseErrorException e) {
            // On 404 the bundled module info is used instead. The flag is set before parsing, so a
            // failure in the fallback shows no toast. Other error codes leave the cache unchanged
            // and fail the task.
            if(e.getErrorCode()==404){
                notFound=true;
                String body = CordovaVersionUtil.getModuleInfo();
                dataParse(body);
                success();
            } else {
                throw e;
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Rethrown as JHException so the task's fail path, with its callback and toast, runs.
            throw new JHException(e.getMessage());
        }
    }

    /**
     * Parses the body into FmoduleInfo and throws JHException when that yields null. An empty
     * module list clears types 1 and 3, and a single module clears the type it does not carry.
     * Every module is then tagged and merged through saveList.
     */
    private void dataParse(String body) {
        FmoduleInfo fmoduleInfo=GsonUtil.parseMessage(body,FmoduleInfo.class);
        if (fmoduleInfo == null) {
            throw new JHException("没有数据");
        } else {
            List<ModuleInfo> moduleInfoList = fmoduleInfo.getModuleInfo();
            if(moduleInfoList.size()==0){
            	//没数据
            	try {
                    ViewDataCache.getInstance().saveModule(1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ViewDataCache.getInstance().saveModule(3, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (moduleInfoList.size() == 1) {
                //仅有一种布局
                for (int i = 0; i < moduleInfoList.size(); i++) {
                    ModuleInfo info = moduleInfoList.get(i);
                    String moduPic = info.getModuPic();
                    String[] strArray = moduPic.split(",");
                    // The type is the third comma-separated field of moduPic. "a,b,1" gives type
                    // 1, so cached type 3 is cleared, while "a,b,3" clears type 1. A moduPic with
                    // fewer than three fields throws here.
                    if (Integer.valueOf(strArray[2]).equals(1)) {
                    	try {
                            ViewDataCache.getInstance().saveModule(3, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                    	try {
                            ViewDataCache.getInstance().saveModule(1, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            for (int i = 0; i < moduleInfoList.size(); i++) {
                ModuleInfo info = moduleInfoList.get(i);
                String moduPic = info.getModuPic();
                String[] strArray = moduPic.split(",");
                // Stores the parsed type on the module; saveList uses it as the cache key.
                info.setType(Integer.valueOf(strArray[2]));
                saveList(info);
            }
        }
    }

    /**
     * Merges a module's children (netList) with the cached list for its type. It walks the cached
     * entries in order, and each one found in the net list brings along every net entry before it,
     * then itself. Cached entries no longer present are dropped, and leftover net entries are
     * appended. Example: cached [A,B] and net [C,A,B] give [C,A,B]; cached [B,A] and net [A,B]
     * give [A,B], since A is moved ahead of B and then no longer found.
     */
    private synchronized void saveList(ModuleInfo info) {
        List<ModuleInfo> localList = ViewDataCache.getInstance()
                .getLocalModule(info.getType());
        List<ModuleInfo> netList = info.getSonModule();
        List<ModuleInfo> saveList = new ArrayList<ModuleInfo>();
        boolean isChange = false;
        // With no cached list or no net list, the net list (or nothing) is taken as is and always
        // saved.
        if (localList == null || localList.size() == 0 || netList == null) {
            if (netList != null)
                saveList.addAll(netList);
            isChange = true;
        } else {
            for (int j = 0; j < localList.size(); j++) {
                ModuleInfo localSave = localList.get(j);
                // indexOf relies on ModuleInfo.equals. Matched entries are removed from the front
                // of netList, which is the module's own child list, so later searches only see
                // entries not yet placed.
                int index = netList.indexOf(localSave);
                if (index != -1) {
                    // move the net entries that precede the match
                    for (int k = 0; k < index; k++) {
                        ModuleInfo moduleInfo = netList.remove(0);
                        saveList.add(moduleInfo);
                        isChange = true;
                    }
                    // After the k loop the match sits at index 0.
                    ModuleInfo moduleInfo = netList.remove(0);
                    List<ModuleInfo> sonNetList = moduleInfo.getSonModule();
                    List<ModuleInfo> sonLocalList = localSave.getSonModule();
                    saveList.add(moduleInfo);
                    // Without cached grandchildren, the net grandchildren are kept as they came.
                    if (sonLocalList == null || sonLocalList.size() == 0) {
                        continue;
                    }
                    // Net children missing count as none, so every local child is dropped.
                    if (sonNetList == null) {
                        sonNetList = new ArrayList<ModuleInfo>();
                    }
                    List<ModuleInfo> sSave = new ArrayList<ModuleInfo>();
                    for (int m = 0; m < sonLocalList.size(); m++) {
                        ModuleInfo sonLocalSave = sonLocalList.get(m);
                        int sIndex = sonNetList.indexOf(sonLocalSave);
                        if (sIndex >= 0) {
                            ModuleInfo sInfo = sonNetList.remove(sIndex);
                            // The net entry takes the cached noShow value, so that flag survives
                            // the refresh; isChange then compares the cached and net entries.
                            sInfo.setNoShow(sonLocalSave.isNoShow());
                            if (sonLocalSave.isChange(sInfo))
                                isChange = true;
                            sSave.add(sInfo);
                        } else {
                            isChange = true;
                        }
                    }
                    // Net grandchildren with no cached match go after the kept ones.
                    if (sonNetList.size() > 0) {
                        sSave.addAll(sonNetList);
                        isChange = true;
                    }
                    moduleInfo.setSonModule(sSave);

                } else {
                    isChange = true;
                }
            }
            saveList.addAll(netList);
        }
        // When nothing changed, the cache is not written.
        if (isChange) {
            try {
                ViewDataCache.getInstance().saveModule(info.getType(),
                        saveList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success() {
        super.success();
        if(mICallBack!=null){
            // The callback gets null; the merged modules are read from ViewDataCache.
            mICallBack.success(null);
        }
    }

    @Override
    public void fail(JHException e) {
        super.fail(e);
        if(!notFound){
            if(mICallBack!=null){
                mICallBack.fail(e.getMessage());
            }
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("JC6布局获取失败");
        }
    }

    /**
     * Reads the stream line by line with the platform default charset, adding a newline after each
     * line, so "a\r\nb" becomes "a\nb\n". The stream is closed afterwards; on an IOException the
     * error is printed and the text read so far is returned.
     */
    public static String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }
}
