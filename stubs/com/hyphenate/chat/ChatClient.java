// Stand-in for the helpdesk SDK's ChatClient, whose server can't be had here: it keeps the server's
// accounts in memory, one client a process, and answers on the calling thread.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    public static final int ERROR_NOT_STARTED = 1;
    public static final int ERROR_WRONG_PASSWORD = 202;
    public static final int ERROR_USER_EXISTS = 203;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> accounts = new HashMap<>();
    private boolean started;
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client; false when the app key or the tenant id is empty. */
    public boolean init(Context context, Options options) {
        started = !TextUtils.isEmpty(options.appKey) && !TextUtils.isEmpty(options.tenantId);
        return started;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void register(String username, String password, Callback callback) {
        if (!started) {
            callback.onError(ERROR_NOT_STARTED, "client not started");
        } else if (accounts.containsKey(username)) {
            callback.onError(ERROR_USER_EXISTS, "user already exists");
        } else {
            accounts.put(username, password);
            callback.onSuccess();
        }
    }

    public void login(String username, String password, Callback callback) {
        if (!started) {
            callback.onError(ERROR_NOT_STARTED, "client not started");
        } else if (password == null || !password.equals(accounts.get(username))) {
            callback.onError(ERROR_WRONG_PASSWORD, "invalid username or password");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public static class Options {
        private String appKey;
        private String tenantId;

        public Options setAppkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * In this stub these setters store nothing and setConsoleLog ignores its argument, while
         * the SDK's Options records each setting.
         */
        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }
}
