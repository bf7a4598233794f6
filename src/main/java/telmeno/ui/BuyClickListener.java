/*
 * Sends the purchase order once the user confirms the buy dialog: it reads the stored account and
 * token, builds a JSON order for one unit of the dashboard's selected style priced in Points,
 * encrypts it and requests command 303, handing the reply to OrderCallback.
 */
package telmeno.ui;

import android.view.View;

import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.PopupDialog;
import app.diag.decode.PrefsUtil;

class BuyClickListener implements View.OnClickListener {

    final MemberMyDashboardAty dashboard;
    final int styleType;
    final PopupDialog dialog;

    BuyClickListener(MemberMyDashboardAty dashboard, int styleType, PopupDialog dialog) {
        this.dashboard = dashboard;
        this.styleType = styleType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // styleId, styleName and price are read from the dashboard at click time, so they hold
        // whatever showBuyDialog last set; backslashes in the account are doubled to keep the JSON
        // string valid.
        final String ac = (String) PrefsUtil.getPref(dashboard, "obdmatelogin_caaount", "");
        final String token = (String) PrefsUtil.getPref(dashboard, "obdmatelogin_token", "");

        //@formatter:off
        String order = "{\"account\":\""+ac.replaceAll("\\\\", "\\\\\\\\")+"\",\"token\":"
                + "\""+token+"\",\"goods\":[{\"id\":"+dashboard.styleId+",\"name\":\""+dashboard.styleName+"\","
                + "\"quantity\":1,\"price\":"+dashboard.price+",\"specification\":\"asd\"}],"
                + "\"currency\":\"Points\"}";
        order = APLibrary.encryptV2(order);
        String orderUrl = "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=303&params=" + order;

        //@formatter:on

        NetworkClient.getInstance().request(dashboard, orderUrl,
                null,BeanMemberAll.class, new OrderCallback(this, ac));

    }
}
