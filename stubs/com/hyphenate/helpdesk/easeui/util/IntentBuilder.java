// Stand-in for the helpdesk SDK's IntentBuilder: builds the Intent for the SDK's chat screen, carrying
// as extras what was set on it. No screen is drawn here.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.ContentFactory.AgentIdentityInfo;

public class IntentBuilder {
    public static final String ACTION_CHAT = "com.hyphenate.helpdesk.action.CHAT";
    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_SHOW_USER_NICK = "showUserNick";
    public static final String EXTRA_SCHEDULE_AGENT = "scheduleAgent";

    private final Intent intent;

    public IntentBuilder(Context context) {
        // This stub sets only an action and a package; the SDK's builder targets its own chat
        // activity class.
        intent = new Intent(ACTION_CHAT).setPackage(context.getPackageName());
    }

    public IntentBuilder setServiceIMNumber(String number) {
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, number);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        intent.putExtra(EXTRA_TITLE_NAME, title);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean show) {
        intent.putExtra(EXTRA_SHOW_USER_NICK, show);
        return this;
    }

    public IntentBuilder setScheduleAgent(AgentIdentityInfo agent) {
        intent.putExtra(EXTRA_SCHEDULE_AGENT, agent);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
