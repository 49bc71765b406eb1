/*
 * Exposes the helpdesk chat client to Weex JavaScript. init configures the client to show agent
 * typing state and the visitor queue count, setIMNumber stores the service number and an optional
 * agent email, and toCustomer either opens the chat screen or registers and logs in. The fields
 * persist across calls within a module instance, so a service number set once serves every later
 * toCustomer. Results reach JavaScript through the passed JSCallback as plain strings. destroy
 * logs the client out when Weex tears the module down.
 */
package com.caldedor.im_customer;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class CustomerWXModule extends WXSDKEngine.DestroyableModule {


    private String number = "";
    private String email = "";
    /**
     * Keeps whatever value the last toCustomer call supplied, since calls without a type key leave
     * it unchanged.
     */
    private String type = "1"; // 1 不指定客服，其他值按 email 指定客服

    /**
     * Runs on the main thread; the callback is never invoked, so JavaScript gets no signal on
     * whether initialisation succeeded.
     */
    @JSMethod(uiThread = true)
    public void init(JSONObject params, JSCallback callback){
        String appKey = params.getString("appKey");
        String tenantId = params.getString("tenantId");
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(appKey);
        options.setTenantId(tenantId);
        options.showAgentInputState()
                .showVisitorWaitCount();
        options.setConsoleLog(true);
        if (!ChatClient.getInstance().init(mWXSDKInstance.getContext(), options)){
            return;
        }
        UIProvider.getInstance().init(mWXSDKInstance.getContext());
    }

    @JSMethod(uiThread = true)
    public void setIMNumber(JSONObject params, JSCallback callback){
        // Missing keys keep their earlier values, so number and email can be set in separate
        // calls.
        if (params.containsKey("number"))
            number = params.getString("number");
        if (params.containsKey("email"))
            email = params.getString("email");
    }

    @JSMethod(uiThread = true)
    public void toCustomer(JSONObject params, JSCallback callback){
        String username = params.getString("username");//用户名
        String password = params.getString("password");//密码
        if (params.containsKey("type"))
            type = params.getString("type");
        toCustomer(username, password, mWXSDKInstance.getContext(), callback);
    }

    @Override
    public void destroy() {
        loginOut();
    }

    /**
     * 注册user,登录user，进入会话界面
     * @param username 用户名
     * @param password 密码
     * @param context 上下文
     */
    public void toCustomer(String username, String password, Context context, JSCallback callback){

        // Reports an empty service number to JavaScript and stops before touching the client.
        if (TextUtils.isEmpty(number)){
            callback.invoke("客服服务号为空");
            return;
        }

        if (ChatClient.getInstance().isLoggedInBefore()){
            // Any value other than "1" takes the branch that schedules the agent named by the
            // stored email. That email may still be the empty default if setIMNumber never sent
            // one.
            if (type.equals("1")){
                context.startActivity(
                        new IntentBuilder(context)
                                .setServiceIMNumber(number)
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .build());
            }else{
                context.startActivity(
                        new IntentBuilder(context)
                                .setServiceIMNumber(number)
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo(email))
                                .build());
            }
        }else {
            // 需要注册并登录
            registerUser(username, password, callback);
        }
    }

    public void loginOut(){
        // Every logout outcome is ignored, and nothing reports back to JavaScript.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 注册用户
     * @param username 用户名
     * @param password 密码
     */
    private void registerUser(String username, String password, JSCallback jsCallback) {

        ChatClient.getInstance().register(username, password, new Callback() {
            @Override
            public void onSuccess() {
                loginUser(username, password, jsCallback);
            }

            @Override
            public void onError(int code, String error) {
                // Any other registration error ends here without invoking the callback, so
                // JavaScript receives nothing.
                if(code == 203) {
                    // 如果用户已存在，登录
                    loginUser(username, password, jsCallback);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 登录 user
     * @param username 用户名
     * @param password 密码
     */
    private void loginUser(String username, String password, JSCallback jsCallback){


        // The login attempt is the only step in this flow that reports to JavaScript: once with
        // success text, or with the error text appended. The chat screen still opens only on a
        // later toCustomer call.
        ChatClient.getInstance().login(username, password, new Callback() {
            @Override
            public void onSuccess() {
                jsCallback.invoke("登录成功");
            }

            @Override
            public void onError(int code, String error) {
                jsCallback.invoke("登录："+error);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
