/*
 * Checks Customer's Java flow against the in-memory ChatClient. Without a service number,
 * toCustomer does nothing; with one, the first call logs in and the next opens the chat, until
 * loginOut.
 */
package com.caldedor.im_customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private Activity activity;
    private final Customer customer = new Customer();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The single ChatClient can keep a login from an earlier test, so this logs out before
        // init starts the client again.
        customer.loginOut();
        customer.init(activity, "org#app", "1");
    }

    @Test
    public void withoutNumberDoesNothing() {
        customer.toCustomer("c7", "p", activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void logsInThenOpensChatUntilLoggedOut() {
        customer.setIMNumber("kefu8");
        customer.toCustomer("c8", "p", activity);
        // This call registers and logs in c8 but starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        customer.toCustomer("c8", "p", activity);
        assertEquals("kefu8", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));

        customer.loginOut();
        customer.toCustomer("c8", "p", activity);
        // After loginOut the call logs in again instead of opening the chat.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
