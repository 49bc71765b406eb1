/*
 * Checks which replies CustomerWXModule sends the page and which chat Intent it starts, against
 * the stubbed ChatClient, whose accounts and login are held by one shared instance. Each test gets
 * a fresh module, logged out and initialised, records every reply in order, and reads started
 * screens from the activity. Each test uses its own user name, so a name registered elsewhere
 * can't change its flow.
 */
package com.caldedor.im_customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory.AgentIdentityInfo;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerWXModuleTest {
    /**
     * Compared as a whole list, so a missing or extra reply fails a test too.
     */
    private final List<Object> replies = new ArrayList<>();
    private Activity activity;
    private CustomerWXModule module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new CustomerWXModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        // destroy logs out, which clears any login left on the shared ChatClient before init runs.
        module.destroy();
        module.init(json("{appKey:'org#app', tenantId:'1'}"), replies::add);
    }

    private static JSONObject json(String text) {
        return JSONObject.parseObject(text);
    }

    private void setIMNumber(String params) {
        module.setIMNumber(json(params), replies::add);
    }

    private void toCustomer(String params) {
        module.toCustomer(json(params), replies::add);
    }

    private Intent nextScreen() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutNumberRepliesEmptyNumber() {
        toCustomer("{username:'u1', password:'p'}");
        setIMNumber("{number:'kefu'}");
        // A null number clears the number set just before. setIMNumber adds no reply, so only the
        // two toCustomer calls answer.
        setIMNumber("{number:null}");
        toCustomer("{username:'u1', password:'p'}");
        assertEquals(List.of("客服服务号为空", "客服服务号为空"), replies);
        assertNull(nextScreen());
    }

    @Test
    public void newUserLogsInThenOpensChat() {
        setIMNumber("{number:'kefu2'}");
        toCustomer("{username:'u2', password:'p'}");
        // The new name is registered and then logged in; the page gets the success reply, but no
        // chat opens yet.
        assertEquals(List.of("登录成功"), replies);
        assertNull(nextScreen());

        toCustomer("{username:'u2', password:'p'}");
        Intent chat = nextScreen();
        assertEquals("kefu2", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        assertEquals("示例客服", chat.getStringExtra(IntentBuilder.EXTRA_TITLE_NAME));
        assertTrue(chat.getBooleanExtra(IntentBuilder.EXTRA_SHOW_USER_NICK, false));
        // No type and no email were given, so no agent is scheduled.
        assertFalse(chat.hasExtra(IntentBuilder.EXTRA_SCHEDULE_AGENT));
    }

    @Test
    public void otherTypeSchedulesAgentByLastEmail() {
        setIMNumber("{number:'kefu3', email:'a@example.com'}");
        toCustomer("{username:'u3', password:'p'}");
        toCustomer("{username:'u3', password:'p', type:'2'}");
        // The first call above only logged in, so the next screen is the one this typed call
        // opened.
        assertEquals("a@example.com", agent(nextScreen()).email);

        setIMNumber("{number:'kefu3b'}");
        toCustomer("{username:'u3', password:'p'}");
        Intent chat = nextScreen();
        assertEquals("kefu3b", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        // setIMNumber without an email keeps the earlier email, and this untyped call still
        // schedules that agent.
        assertEquals("a@example.com", agent(chat).email);
    }

    private static AgentIdentityInfo agent(Intent chat) {
        return chat.getSerializableExtra(IntentBuilder.EXTRA_SCHEDULE_AGENT, AgentIdentityInfo.class);
    }

    @Test
    public void takenNameWithWrongPasswordRepliesLoginError() {
        setIMNumber("{number:'kefu4'}");
        toCustomer("{username:'u4', password:'right'}");
        module.destroy();
        toCustomer("{username:'u4', password:'wrong'}");
        // u4 is already registered, so the reply comes from the failed login: the login prefix,
        // then the stub's error message.
        assertEquals(List.of("登录成功", "登录：invalid username or password"), replies);
    }

    @Test
    public void failedInitGivesNoReply() {
        // An empty app key makes the stub's init report failure; neither init nor the later calls
        // reply.
        module.init(json("{appKey:'', tenantId:'1'}"), replies::add);
        setIMNumber("{number:'kefu5'}");
        toCustomer("{username:'u5', password:'p'}");
        assertTrue(replies.isEmpty());
        assertNull(nextScreen());
    }

    @Test
    public void destroyLogsOut() {
        setIMNumber("{number:'kefu6'}");
        toCustomer("{username:'u6', password:'p'}");
        module.destroy();
        toCustomer("{username:'u6', password:'p'}");
        // After destroy, the existing account logs in again, so the page gets a second success
        // reply instead of a chat screen.
        assertEquals(List.of("登录成功", "登录成功"), replies);
        assertNull(nextScreen());
    }
}
