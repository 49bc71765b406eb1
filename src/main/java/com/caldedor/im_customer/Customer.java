/*
 * Wraps the helpdesk chat client so an Android caller can initialise it, set a service number and
 * reach a customer-service chat screen. init must run first, and setIMNumber must supply a
 * non-empty number before toCustomer does anything. toCustomer opens the chat screen only when a
 * login already exists. Otherwise it starts register-then-login, which finishes without opening
 * the screen, so a later call is what opens it. loginOut ends the session and ignores its outcome.
 */
package com.caldedor.im_customer;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

public class Customer {

    /**
     * Service number given to the chat screen; it stays null until setIMNumber, and toCustomer
     * returns at once while it is null or empty.
     */
    private String IM_NUMBER = null;

    /**
     * 初始化 SDK，启动应用
     * @param context 上下文
     * @param appKey appkey
     * @param tenantId tenantid
     */
    public void init(Context context, String appKey, String tenantId){
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(appKey);
        options.setTenantId(tenantId);
        // If client initialisation fails, the UI layer is left uninitialised and nothing reports
        // the failure.
        if (!ChatClient.getInstance().init(context, options)){
            return;
        }
        UIProvider.getInstance().init(context);
    }

    public void setIMNumber(String IM_NUMBER){
        this.IM_NUMBER = IM_NUMBER;
    }

    /**
     * 注册user,登录user，进入会话界面
     * @param username 用户名
     * @param password 密码
     * @param context 上下文
     */
    public void toCustomer(String username, String password, Context context){

        if (TextUtils.isEmpty(IM_NUMBER)){
            return;
        }

        // Registration and login run asynchronously, so this branch is taken only on a call made
        // after an earlier login has completed.
        if (ChatClient.getInstance().isLoggedInBefore()){
            context.startActivity(
                    new IntentBuilder(context)
                            .setServiceIMNumber(IM_NUMBER)
                            .build());
        }else {
            // 需要注册并登录
            registerUser(username, password);
        }
    }

    public void loginOut(){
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
    private void registerUser(String username, String password) {

        ChatClient.getInstance().register(username, password, new Callback() {
            @Override
            public void onSuccess() {
                loginUser(username, password);
            }

            @Override
            public void onError(int code, String error) {
                // Any other error code ends the flow silently, leaving the user logged out.
                if(code == 203) {
                    // 如果用户已存在，登录
                    loginUser(username, password);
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
    private void loginUser(String username, String password){
        // The outcome is ignored; a successful login just leaves the session ready for the next
        // toCustomer call.
        ChatClient.getInstance().login(username, password, new Callback() {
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
}
