/*
 * Plain stand-in for the channel SDK's XPlatform, a sign-in and billing service that no registry
 * serves. It signs in this device's guest and answers every payment unpaid.
 */
package com.xxx.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.xxx.sdk.data.GameUserData;
import com.xxx.sdk.data.PayOrder;
import com.xxx.sdk.listener.ILogoutListener;
import com.xxx.sdk.listener.ISDKExitListener;
import com.xxx.sdk.listener.ISDKListener;
import com.xxx.sdk.listener.ISDKLoginListener;
import com.xxx.sdk.listener.ISDKPayListener;

import java.util.Arrays;
import java.util.UUID;

public class XPlatform {
    private static final String TAG = "XPlatform";
    private static XPlatform instance;

    private Activity activity;
    private XConfig config;
    private ILogoutListener logoutListener;
    private String userId;
    private String userName;

    protected XPlatform() {
    }

    public static XPlatform getInstance() {
        if (instance == null) {
            instance = new XPlatform();
        }
        return instance;
    }

    public void init(Activity activity, XConfig config, ISDKListener listener, ILogoutListener logoutListener) {
        Log.d(TAG, "init appId=" + config.getAppId() + " orientation=" + config.getOrientation());
        this.activity = activity;
        this.logoutListener = logoutListener;
        if (TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getAppKey())) {
            this.config = null;
            listener.onFailed(1001);
        } else {
            this.config = config;
            listener.onSuccess();
        }
    }

    public void login(ISDKLoginListener listener) {
        if (config == null) {
            listener.onFailed(1002, "渠道未初始化");
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("xplatform", Context.MODE_PRIVATE);
        userId = sp.getString("guest_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("guest_id", userId).apply();
        }
        userName = "guest_" + userId.substring(0, 6);
        String token = UUID.randomUUID().toString();
        listener.onSuccess(userId, userName, token, 0, token);
    }

    public void logout() {
        userId = null;
        userName = null;
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    public void showFloatWindow() {
        Toast.makeText(activity, userName == null ? "未登录" : "当前用户:" + userName, Toast.LENGTH_SHORT).show();
    }

    public void exit(Activity activity, final ISDKExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void submitGameData(Activity activity, GameUserData data, ISDKListener listener) {
        Log.d(TAG, "submitGameData opType=" + data.getOpType() + " roleID=" + data.getRoleID()
                + " roleName=" + data.getRoleName() + " serverID=" + data.getServerID()
                + " serverName=" + data.getServerName() + " roleLevel=" + data.getRoleLevel() + " vip=" + data.getVip());
        if (userId == null) {
            listener.onFailed(1003);
        } else {
            listener.onSuccess();
        }
    }

    public void pay(Activity activity, PayOrder order, ISDKPayListener listener) {
        Log.d(TAG, "pay productID=" + order.getProductID() + " productName=" + order.getProductName()
                + " productDesc=" + order.getProductDesc() + " price=" + order.getPrice()
                + " extra=" + order.getExtra() + " notifyUrl=" + order.getPayNotifyUrl());
        listener.onFailed(1004, "unpaid: billing is not available");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
