/*
 * Receives Xiaomi push callbacks for the app. Most callbacks only log the message. onCommandResult
 * stores the arguments of successful commands in fields, and for a successful register it saves
 * the reg id and sends it over the socket API with the user and app ids. A notification click
 * keeps the application context and message and registers the receiver on the event bus. The
 * MultiDexEvent handled later by onEventMainThread reads those two fields, so it needs a prior
 * click to have stored them.
 */
package com.pelmedor.mipush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.model.Message;
import com.jh.common.messagecenter.model.PackageData;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.component.Configuration;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpageInterface.constants.StartpageConstants;
import com.jh.startpageInterface.interfaces.IOpenInterface;
import com.jh.util.GsonUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MIMessageReceiver extends PushMessageReceiver {
    /**
     * Set by onNotificationMessageClicked and read by onEventMainThread; both stay null until a
     * click arrives, and a later click replaces them.
     */
    private Context context;
    private MiPushMessage miPushMessage;
    /**
     * Filled only from successful results in onCommandResult, each with the first command
     * argument, except mEndTime, which takes the second.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(MIMessageReceiver.class.getName(), "onReceivePassThroughMessage收到了消息：     " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Registering first lets the receiver get the MultiDexEvent; an exception here is only
        // logged, and the click is still stored below.
        try {
            EventControler.getDefault().register(this);
        } catch (Exception e) {
            Log.e(MIMessageReceiver.class.getName(), e.getMessage());
        }
        this.context = context.getApplicationContext();
        this.miPushMessage = message;
        // The whole message text is shown as a long toast before any event arrives.
        BaseToastV.getInstance(context).showToastLong(message.toString());
        Log.d(MIMessageReceiver.class.getName(), "onNotificationMessageClicked收到了消息：     " + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(MIMessageReceiver.class.getName(), "onNotificationMessageArrived收到了消息：     " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.d(MIMessageReceiver.class.getName(), "onCommandResult收到了消息：     " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null: for arguments ["r1"], cmdArg1 is "r1" and cmdArg2 is
        // null; a null or empty list gives null for both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only a zero result code is treated as success; in every branch any other code leaves
            // the fields unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // The id is saved to preferences and then read back from there for the regid entry
                // below.
                SharedPreferencesUtils.saveRegId(mRegId);
                String userid = ContextDTO.getUserId();
                String appid = AppSystem.getInstance().getAppId();
                // Payload of the registration message; userid and appid appear both in this map
                // and as the first two sendMessage arguments.
                HashMap<String, String> sendMsg = new HashMap<String, String>();
                sendMsg.put("xns", "XNS_ROUTER");
                sendMsg.put("cmd", "REGISTER_XMREGID");
                sendMsg.put("userid", userid); //从平台获取到的用户ID
                sendMsg.put("appid", appid);
                sendMsg.put("clienttype", "3");// 移动端标识
                String regId = SharedPreferencesUtils.getRegId();
                sendMsg.put("regid", regId);  //小米获取到的regId
                // Only register results reach the server; alias, account, topic and accept-time
                // results just update local fields.
                SocketApi.getInstance(context).sendMessage(userid, appid, sendMsg);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the single command that uses both arguments, as a start and end time
            // pair.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(MIMessageReceiver.class.getName(), "onReceiveRegisterResult收到了消息：     " + message.toString());
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Runs when a MultiDexEvent arrives, once: the receiver leaves the bus. It first opens the
     * start activity, then parses the clicked message content as PackageData and hands it to
     * Configuration. Only
     * NullPointerException is caught and logged. That covers a missing IOpenInterface, no stored
     * click, or unparsable content.
     */
    public void onEventMainThread(MultiDexEvent event) {
        EventControler.getDefault().unregister(this);
        try {
            IOpenInterface inter = (IOpenInterface) ImplerControl.getInstance().getImpl(
                    StartpageConstants.STARTPAGE_COMPONENT_NAME,
                    "IOpenInterface", null);
            Class<?> startClass = inter.getStartActivity();
            Intent intent = new Intent();
            intent.setClass(context, startClass);
            // The context is the application's, not an activity's, so the activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity starts before the content is parsed, so a failure in the parsing steps
            // still leaves it launched.
            context.startActivity(intent);
            String contents = miPushMessage.getContent();
            PackageData packageData = GsonUtil.parseMessage(contents, PackageData.class);
            Log.d(MIMessageReceiver.class.getName(), "onEventMainThread收到了消息：     " + packageData.toString());
            // msgid and msg get one entry each, so index 0 of one matches index 0 of the other;
            // msg wraps the single Message in its own inner list.
            List<String> msgid = new ArrayList<String>();
            msgid.add(packageData.getMsgid());
            List<List> msg = new ArrayList<List>();
            List<Message> message = new ArrayList<Message>();
            message.add(packageData.getMsg());
            msg.add(message);
            String appId = packageData.getAppid();
            // msgID is passed empty while the package's message id travels in the msgid list; the
            // other arguments come straight from the package.
            String msgID = "";
            long packId = packageData.getPackId();
            String reback = packageData.getReback();
            String sXns = packageData.getXns();
            String sCmd = packageData.getCmd();
            String productType = packageData.getProductType();
            String productSecondType = packageData.getProductSecondType();
            String oflmsg = packageData.getOflmsg();
            Configuration.getInstance(context).handleMessage(msgid, msg, appId, msgID, packId, reback, sXns, sCmd, productType, productSecondType, oflmsg);
        } catch (NullPointerException e) {
            Log.e(MIMessageReceiver.class.getName(), e.getMessage());
        }
    }
}
