/*
 * Drives the chat flow twice, once through CustomerWXModule's JS-facing calls and once through
 * Customer's Java calls. It prints each reply the page gets and each chat Intent that is started.
 * Both paths keep the order the tests expect: init, then a service number, then one toCustomer
 * call to log in and a second to open the chat.
 */
package com.caldedor.im_customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: does the Weex host's part and a Java caller's, and prints what they get.
 * Run with {@code mvn -q test -Dtest=CustomerExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerExample {

    @Test
    public void run() {
        // The activity plays the page; Intents started by the module or by Customer queue on it
        // for printScreen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("== From JS, as Weex calls the module");
        CustomerWXModule module = new CustomerWXModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        module.init(json("{appKey:'demo#kefu', tenantId:'1000'}"), CustomerExample::reply);
        // No service number is set yet, so the page gets the empty-number reply and nobody is
        // logged in.
        module.toCustomer(json("{username:'visitor', password:'secret'}"), CustomerExample::reply);
        module.setIMNumber(json("{number:'kefuchannel', email:'agent@example.com'}"), CustomerExample::reply);
        // With a number set, the first call registers and logs in the visitor, replies, and opens
        // no chat yet.
        module.toCustomer(json("{username:'visitor', password:'secret'}"), CustomerExample::reply);
        // Already logged in, so this call opens the chat; type '2' with the email given above adds
        // a scheduled agent.
        module.toCustomer(json("{username:'visitor', password:'secret', type:'2'}"), CustomerExample::reply);
        printScreen(activity);
        module.destroy();

        System.out.println("== From Java, through Customer");
        Customer customer = new Customer();
        customer.init(activity, "demo#kefu", "1000");
        customer.setIMNumber("kefuchannel");
        customer.toCustomer("javauser", "secret", activity);
        customer.toCustomer("javauser", "secret", activity);
        printScreen(activity);
        customer.loginOut();
    }

    private static JSONObject json(String text) {
        return JSONObject.parseObject(text);
    }

    private static void reply(Object data) {
        System.out.println("page gets: " + data);
    }

    private static void printScreen(Activity activity) {
        // Takes the earliest started Intent not yet read, so each call shows one screen.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        System.out.println("chat screen: " + chat);
        for (String key : chat.getExtras().keySet()) {
            System.out.println("  " + key + " = " + chat.getExtras().get(key));
        }
    }
}
