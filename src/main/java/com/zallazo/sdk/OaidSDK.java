/*
 * Looks up the device's OAID, VAID and AAID by trying four MSA helper versions in turn, and
 * reports the outcome through broadcasts. Each helper's listener stores the ids in the static
 * fields, saves them to the "oaid" preferences and broadcasts OAID_ACTION. Each helper's return
 * code is broadcast separately under OAID_CODE_ACTION by getMSAStr. Once all attempts are made,
 * isVoid is set and a 3000 ms timer is armed; a listener callback cancels it, and otherwise
 * OaidHandler broadcasts empty ids. getInstance has to run before startGet so that the handler
 * exists.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zallazo.sdk.oaid.MdidSdkHelper_22;
import com.zallazo.sdk.oaid.MdidSdkHelper_23;
import com.zallazo.sdk.oaid.MdidSdkHelper_25;

import java.util.concurrent.atomic.AtomicBoolean;

public class OaidSDK {
    /**
     * Action and extra keys of the return-code broadcast that getMSAStr sends.
     */
    public static String OAID_CODE_ACTION = "com.onlysdk.core.OAID_CODE_ACTION";
    public static String MSG = "msg";
    public static String MSG_CODE = "msg_code";
    public static String IS_SUPPORT = "isSupport";

    /**
     * Action of the id broadcast; OAID, VAID and AAID below are its extra keys.
     */
    public static String OAID_ACTION = "com.onlysdk.core.OAID_ACTION";
    public static String OAID = "oaid";

    public static String VAID = "vaid";

    public static String AAID = "aaid";

    private static OaidSDK instance;

    /**
     * Set true by a listener that received a non-null supplier, and false by one that received
     * null. OaidHandler and OaidImpl both read it.
     */
    public static boolean isSupport = false;

    /**
     * Latest ids from a supplier. They stay empty until a listener fills them.
     */
    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    /**
     * Becomes true after every helper has been tried, whether or not an id has arrived yet.
     */
    public static AtomicBoolean isVoid = new AtomicBoolean(false);

    /**
     * Context of the last startGet, kept for the timeout broadcast and cleared after it is sent.
     */
    private static Context context;

    private static OaidHandler handler;

    /**
     * Runs 3000 ms after startGet unless a supplier callback removed the message first. If no
     * callback has set isSupport true, it broadcasts empty ids and drops the stored context.
     */
    private static class OaidHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (!isSupport){
                    Intent i = new Intent();
                    i.setAction(OAID_ACTION);
                    i.putExtra(OAID, "");
                    i.putExtra(VAID, "");
                    i.putExtra(AAID, "");
                    //广播获取结果
                    context.sendBroadcast(i);
                    context = null;

                }
            } catch (Exception e) {
                Log.e("oaid", e.toString());
                e.printStackTrace();
            }
        }
    }

    public static OaidSDK getInstance() {
        if (null == instance){
            // new Handler() binds to the calling thread's Looper, so the first getInstance call
            // must come from a thread that has one, such as the main thread. Creation is not
            // synchronized.
            handler = new OaidHandler();
            instance = new OaidSDK();
        }
        return instance;
    }

    public void init(Context context){
        try {
            // JLibrary.InitEntry runs only above API 22. Any Throwable from it is logged, so the
            // lookup below still starts.
            if(Build.VERSION.SDK_INT > 22) {
                JLibrary.InitEntry(context);
                Log.e("oaid", "com.bun.miitmdid.core.JLibrary.InitEntry------------------");
            }
        } catch (Throwable e) {
            Log.e("oaid", e.toString());
        }

        Log.e("oaid", "inited  start get oaid");
        startGet(context);
    }
    public void startGet(final Context context){
        // 依次尝试各版本的 MSA SDK，结果在回调中广播
        try {
            // The four attempts share the same listener body: cancel the timeout, then store, save
            // and broadcast the ids, or broadcast empty ids when the supplier is null. A helper
            // that throws is logged, and the next helper is still tried.
            int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    if (null != handler){
                        // removeCallbacksAndMessages(null) clears every pending message, which
                        // drops the 3000 ms fallback once any helper answers.
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (null == idSupplier){
                        isSupport = false;
                        sendMsg(context,  "", "", "");
                    }else {
                        isSupport = true;
                        oaid = idSupplier.getOAID();
                        vaid = idSupplier.getVAID();
                        aaid = idSupplier.getAAID();
                        sendMsg(context,  oaid, vaid, aaid);
                    }
                }
            });
            Log.i("oaid", "oaid init code:" + code);
            // The code is broadcast whether or not the listener has run yet.
            OaidSDK.getMSAStr(context,code);
        } catch (Throwable t) {
            Log.e("oaid", "1013-" + t.toString());
            t.printStackTrace();
        }
        try {
            int code = MdidSdkHelper_22.InitSdk(context, true, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, com.bun.miitmdid.interfaces.IdSupplier idSupplier) {
                    if (null != handler){
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (null == idSupplier){
                        isSupport = false;
                        sendMsg(context,  "", "", "");
                    }else {
                        isSupport = true;
                        oaid = idSupplier.getOAID();
                        vaid = idSupplier.getVAID();
                        aaid = idSupplier.getAAID();
                        sendMsg(context,  oaid, vaid, aaid);
                    }
                }
            });
            Log.i("oaid", "oaid init code:" + code);
            OaidSDK.getMSAStr(context,code);
        } catch (Exception t) {
            Log.e("oaid", "1022-" + t.toString());
            t.printStackTrace();
        }
        try {
            int code = MdidSdkHelper_23.InitSdk(context, true, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, com.bun.miitmdid.interfaces.IdSupplier idSupplier) {
                    if (null != handler){
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (null == idSupplier){
                        isSupport = false;
                        sendMsg(context,  "", "", "");
                    }else {
                        isSupport = true;
                        oaid = idSupplier.getOAID();
                        vaid = idSupplier.getVAID();
                        aaid = idSupplier.getAAID();
                        sendMsg(context,  oaid, vaid, aaid);
                    }
                }
            });
            Log.i("oaid", "oaid init code:" + code);
            OaidSDK.getMSAStr(context,code);
        } catch (Exception t) {
            Log.e("oaid", "1023-" + t.toString());
            t.printStackTrace();
        }
        try {
            int code = MdidSdkHelper_25.InitSdk(context, true, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, com.bun.miitmdid.interfaces.IdSupplier idSupplier) {
                    if (null != handler){
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (null == idSupplier){
                        isSupport = false;
                        sendMsg(context,  "", "", "");
                    }else {
                        isSupport = true;
                        oaid = idSupplier.getOAID();
                        vaid = idSupplier.getVAID();
                        aaid = idSupplier.getAAID();
                        sendMsg(context,  oaid, vaid, aaid);
                    }
                }
            });
            Log.i("oaid", "oaid init code:" + code);
            OaidSDK.getMSAStr(context,code);
        } catch (Exception t) {
            Log.e("oaid", "1025-" + t.toString());
            t.printStackTrace();
        }

        // Set after all attempts, so OaidImpl sees true even before any id arrives.
        isVoid.set(true);
        // The parameter shadows the static field, which is why the assignment is class-qualified.
        OaidSDK.context = context;
        // Arms the fallback. If a listener already ran synchronously inside InitSdk, its cancel
        // came too early, and this message is still delivered later. The handler then broadcasts
        // empty ids only if isSupport is still false.
        handler.sendEmptyMessageDelayed(0, 3000);
        Log.i("oaid", " waiting return oaid result");
    }
    /**
     * 发消息
     * @param context
     * @param oaid
     */
    private void sendMsg(final Context context, String oaid,String vaid,String aaid){
        // The ids are saved first and broadcast second. A failure in either step is logged and
        // does not stop the other.
        try {

            // The preferences file named oaid is opened through the OnlySDK application, not
            // through the context passed in.
            SharedPreferences oaidSp = OnlySDK.getInstance().getApplication().getSharedPreferences("oaid", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = oaidSp.edit();
            edit.putString("oaid", oaid);
            edit.putString("vaid", vaid);
            edit.putString("aaid", aaid);
            // apply() writes asynchronously, so the broadcast below can go out before the file is
            // written.
            edit.apply();
            Log.e("oaid", "oaid apply to sp-oaid.xml");
        }catch (Exception e){
            Log.e("oaid", e.toString());
        }

        try {
            Log.e("oaid", "oaid:" + oaid + "-vaid:" + vaid + "-aaid:" + aaid);
            Intent i = new Intent();
            i.setAction(OAID_ACTION);
            i.putExtra(OAID, oaid);
            i.putExtra(VAID, vaid);
            i.putExtra(AAID, aaid);
            //广播获取结果
            context.sendBroadcast(i);
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }
    }


    /**
     * 获取接口是否成功的, 对错误进行捕获使用
     */
    public static void getMSAStr(Context context,int code){


        // Maps each known return code to its own message. Only 1008614, the asynchronous case,
        // marks support true. Any other code gets a generic message with the code appended; for
        // example, 1008620 gives the prefix followed by 1008620.
        String err_msg = null;
        // This local isSupport shadows the static field. It only goes into the broadcast extra and
        // never changes OaidSDK.isSupport.
        boolean isSupport = false;

        if (code == 1008612) {
            err_msg = "不支持的设备";
        } else if (code == 1008613) {
            err_msg = "加载配置文件出错";//加载配置文件出错
        } else if (code == 1008611) {
            err_msg = "不支持的设备厂商";//不支持的设备厂商
        } else if (code == 1008614) {
            err_msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";//获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
            isSupport = true;
        } else if (code == 1008615) {
            err_msg = "反射调用出错";//反射调用出错
        } else {
            err_msg  = "OAID获取异常:" + code;
        }

        Log.e("oaid", err_msg);

        try {
            Intent i = new Intent();
            i.setAction(OAID_CODE_ACTION);
            i.putExtra( MSG, err_msg);
            i.putExtra( MSG_CODE, code);
            i.putExtra( IS_SUPPORT, isSupport);
            //广播获取结果
            context.sendBroadcast(i);
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }

    }

}
