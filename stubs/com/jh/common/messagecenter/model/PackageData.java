// Stand-in for the maker's message-center package: one pushed message and where it goes.
package com.jh.common.messagecenter.model;

import com.jh.util.GsonUtil;

public class PackageData {
    private String msgid;
    private Message msg;
    private String appid;
    private long packId;
    private String reback;
    private String xns;
    private String cmd;
    private String ProductType;
    private String ProductSecondType;
    private String oflmsg;

    public String getMsgid() {
        return msgid;
    }

    public Message getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public long getPackId() {
        return packId;
    }

    public String getReback() {
        return reback;
    }

    public String getXns() {
        return xns;
    }

    public String getCmd() {
        return cmd;
    }

    public String getProductType() {
        return ProductType;
    }

    public String getProductSecondType() {
        return ProductSecondType;
    }

    public String getOflmsg() {
        return oflmsg;
    }

    @Override
    public String toString() {
        return GsonUtil.format(this);
    }
}
