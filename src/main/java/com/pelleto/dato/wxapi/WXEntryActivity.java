/*
 * Receives callbacks from the WeChat Open SDK. It builds an IWXAPI with the configured app id and
 * hands it the launch intent and any later intent. It stores each non-null response on the
 * MainApplication through setCallback and closes itself once a request or response is handled. For
 * errCode 6 it first shows a throttled toast with the wechat_not_installed string.
 */
package com.pelleto.dato.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.ToastUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Results arrive through the IWXAPIEventHandler callbacks: api.handleIntent reads an intent and calls onReq for requests or onResp
 * for responses on this activity.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
    private IWXAPI api;
    private com.tencent.mm.opensdk.modelbase.BaseResp response = null;
    private MainApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin);
        app = (MainApplication) getApplication();
        api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APP_ID,false);
        // Passes the launch intent to api so a response carried by it reaches onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this one from now on, not the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        finish();
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        if(resp != null) {
            response = resp;
            app.setCallback(response);
        }

        // Every branch finishes the activity; the codes differ only in that 6 shows a toast first.
        switch (response.errCode) {
            case 0:
                finish();
                break;
            case -2:
                finish();
                break;
            case -4:
            	finish();
            	break;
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
