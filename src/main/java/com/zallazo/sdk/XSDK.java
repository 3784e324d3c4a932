/*
 * Adapts the XPlatform channel SDK to OnlySDK. initSDK reads appId, appKey and orientation, starts
 * XPlatform with them, and registers activity callbacks that forward pause, resume, destroy and
 * permission results. login, pay, exit and submitGameData each call XPlatform and turn its
 * listener callbacks into OnlySDK results with numeric codes: 1 and 2 for init, 5 for a login
 * failure, and 10 and 11 for payment.
 */
package com.zallazo.sdk;

import android.util.Log;
import android.widget.Toast;

import com.xxx.sdk.XConfig;
import com.xxx.sdk.XPlatform;
import com.xxx.sdk.data.GameUserData;
import com.xxx.sdk.data.PayOrder;
import com.xxx.sdk.listener.ILogoutListener;
import com.xxx.sdk.listener.ISDKExitListener;
import com.xxx.sdk.listener.ISDKListener;
import com.xxx.sdk.listener.ISDKLoginListener;
import com.xxx.sdk.listener.ISDKPayListener;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class XSDK {
    /**
     * Created lazily in getInstance, which is not synchronized.
     */
    private static XSDK instance;

    /**
     * Filled by parseSDKParams. 0 selects XConfig mode 0, and any other value selects mode 1.
     */
    private int orientation;    //横竖屏
    private String appId, appKey;

    private XSDK() {
    }

    /**
     * 获取SDK管理器实例
     */
    public static XSDK getInstance() {
        if (instance == null) {
            instance = new XSDK();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param params 初始化渠道参数
     */
    public void initSDK(SDKParams params) {
        //解析参数
        parseSDKParams(params);
        initSDK();
    }

    public void checkPermission() {
        PermissionsHelper.requestPermissions(OnlySDK.getInstance().getContext(), 123);
    }

    private void initSDK() {
        XConfig cfg;
        // Any orientation other than 0, such as 2, yields mode 1.
        if (orientation == 0) {
            cfg = new XConfig(appId, appKey, 0);
        } else {
            cfg = new XConfig(appId, appKey, 1);
        }
        //接收初始化
        XPlatform.getInstance().init(OnlySDK.getInstance().getContext(), cfg, new ISDKListener() {
            @Override
            public void onFailed(int errorCode) {
                Log.e("OnlySDK", "init sdk fail.   error code: " + errorCode);
                // Code 2 reports init failure, and code 1 below reports success.
                OnlySDK.getInstance().onResult(2, "init failed");
            }

            @Override
            public void onSuccess() {
                Log.d("OnlySDK", "init sdk suc");
                OnlySDK.getInstance().onResult(1, "init success");
                // Permissions are requested only after a successful init.
                checkPermission();
            }
        }, new ILogoutListener() {
            @Override
            public void onLogout() {
                Log.d("OnlySDK", "logout success");
                OnlySDK.getInstance().onLogout();
            }
        });


        //activity回调适配
        OnlySDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                // XPlatform is paused before the adapter's own onPause runs. Resume and destroy
                // below follow the same order.
                XPlatform.getInstance().pause();
                super.onPause();
            }

            @Override
            public void onResume() {
                XPlatform.getInstance().resume();
                super.onResume();
            }

            @Override
            public void onDestroy() {
                XPlatform.getInstance().destroy();
                super.onDestroy();
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                // Base handling runs first, then XPlatform receives the same request code,
                // permissions and results.
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                XPlatform.getInstance().onRequestPermissionsResult(OnlySDK.getInstance().getContext(), requestCode, permissions, grantResults);
                Log.e("OnlySDK", "requestCode " + requestCode + " permissions=" + Arrays.toString(permissions) + " grant" + Arrays.toString(grantResults));
            }
        });
    }

    /**
     * 解析初始化参数
     *
     * @param params 初始化渠道参数
     */
    private void parseSDKParams(SDKParams params) {
        appId = params.getString("appId");
        appKey = params.getString("appKey");
        orientation = params.getInt("orientation");
    }

    /**
     * 执行渠道登陆操作
     */
    public void login() {
        //执行登陆操作
        XPlatform.getInstance().login(new ISDKLoginListener() {
            @Override
            public void onFailed(int errorCode, String msg) {
                Log.e("OnlySDK", "login fail. error code: " + errorCode);
                // Result code 5 carries the channel error code in its message. The channel's msg
                // is shown only as a toast.
                OnlySDK.getInstance().onResult(5, "login failed.resultCode:" + errorCode);
                Toast.makeText(OnlySDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String userId, String userName, String token, int userType, String xToken) {
                Log.d("OnlySDK", "login suc:id=" + userId + ";name=" + userName);
                // 通知渠道登录信息
                JSONObject jsonObject = new JSONObject();
                // A JSONException is only logged, and the object is still sent as it stands.
                try {
                    jsonObject.put("uid", userId);
                    jsonObject.put("token", token);
                    jsonObject.put("uname", userName);
                } catch (JSONException e) {
                    Log.e("OnlySDK", e.toString());
                }
                OnlySDK.getInstance().onLoginResult(jsonObject.toString());
                Toast.makeText(OnlySDK.getInstance().getContext(), "登录成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 执行渠道切换账号操作
     */
    public void switchLogin() {
        // logout and login are called back to back. The logout listener registered in initSDK
        // reports onLogout on its own.
        logout();
        login();
    }

    /**
     * 执行渠道方登出操作
     */
    public void logout() {
        //渠道方登出
        XPlatform.getInstance().logout();
    }

    public void showUserCenter() {
        XPlatform.getInstance().showFloatWindow();
    }

    /**
     * 执行渠道SDK退出
     */
    public void exit() {

        XPlatform.getInstance().exit(OnlySDK.getInstance().getContext(), new ISDKExitListener() {
            @Override
            public void onCancel() {
                Log.d("OnlySDK", "cancel exit");
            }

            @Override
            public void onExit() {
                OnlySDK.getInstance().getContext().finish();
                // The activity is finished first, then the process ends.
                System.exit(0);
            }
        });
    }

    /**
     * 执行渠道数据报送操作
     *
     * @param extraData 数据
     */
    public void submitGameData(UserExtraData extraData) {

        GameUserData data = new GameUserData();
        Integer type = null;
        // Data types 2 to 5 map to op types 1 to 4; for example, type 4 gives op type 3. Any other
        // value leaves type null.
        switch (extraData.getDataType()) {
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
            case 5:
                type = 4;
                break;
        }
        data.setOpType(type);
        data.setRoleID(extraData.getRoleID());
        data.setRoleName(extraData.getRoleName());
        // The numeric server id is sent in its string form.
        data.setServerID(String.valueOf(extraData.getServerID()));
        data.setServerName(extraData.getServerName());
        data.setRoleLevel(extraData.getRoleLevel());
        data.setVip(extraData.getVip());
        XPlatform.getInstance().submitGameData(OnlySDK.getInstance().getContext(), data, new ISDKListener() {
            @Override
            public void onSuccess() {
                Log.d("OnlySDK", "submit game data success");
            }

            @Override
            public void onFailed(int errorCode) {
                Log.d("OnlySDK", "submit game data fail:" + errorCode);
            }
        });
    }

    /**
     * 执行渠道的支付操作
     *
     * @param payParams 支付参数
     */
    public void pay(final PayParams payParams) {

        PayOrder data = new PayOrder();
        data.setPrice(payParams.getPrice());
        data.setPayNotifyUrl(payParams.getPayNotifyUrl());
        data.setProductID(payParams.getProductId());
        data.setProductName(payParams.getProductName());
        data.setProductDesc(payParams.getProductDesc());
        // The OnlySDK order id travels in the extra field; no other PayOrder field carries it.
        data.setExtra(payParams.getOrderID());

        XPlatform.getInstance().pay(OnlySDK.getInstance().getContext(), data, new ISDKPayListener() {
            @Override
            public void onFailed(final int errorCode, final String msg) {
                // Both callbacks report from the UI thread.
                OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("OnlySDK", "支付失败" + errorCode + msg);
                        // A failure whose msg contains "success" is reported as code 10, the same
                        // as a success; any other failure gives 11. msg must be non-null here.
                        if (msg.contains("success")) {
                            OnlySDK.getInstance().onResult(10, "pay success");
                        } else {
                            OnlySDK.getInstance().onResult(11, "pay fail");
                        }
                    }
                });

            }

            @Override
            public void onSuccess(final String content) {
                OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("OnlySDK", "支付成功" + content);
                        OnlySDK.getInstance().onResult(10, "pay success");
                    }
                });
            }
        });
    }
}
