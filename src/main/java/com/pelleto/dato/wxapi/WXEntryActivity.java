package com.pelleto.dato.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.ToastUtil;

import b.c.b.b.h.a_2;
import b.c.b.b.h.b_2;
import b.c.b.b.h.d;

/**
 * Results arrive through the b_2 callbacks: api.b reads an intent and calls c for requests or h
 * for responses on this activity.
 */
public class WXEntryActivity extends BaseActivity implements b_2{
    private a_2 api;
    private b.c.b.b.d.b_2 response = null;
    private MainApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin);
        app = (MainApplication) getApplication();
        api = d.a(this, AppConfig.WX_APP_ID,false);
        // Passes the launch intent to api so a response carried by it reaches h.
        api.b(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        api.b(intent, this);
        finish();
    }

    @Override
    public void c(b.c.b.b.d.a_2 req) {
        finish();
    }

    @Override
    public void h(b.c.b.b.d.b_2 resp) {
        // A null resp leaves the previously stored response in place for the switch below.
        if(resp != null) {
            response = resp;
            // The response is handed to the application object, which outlives this activity.
            app.setCallback(response);
        }

        switch (response.a) {
            case 0:
                finish();
                break;
            case -2:
                finish();
                break;
            case -4:
            	finish();
            	break;
            // Only code 6 shows a message, throttled; every branch finishes the activity.
            case 6:
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.wechat_not_installed), Toast.LENGTH_SHORT);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
