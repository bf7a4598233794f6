/*
 * Shows a member's style dashboard and lets the user buy a style with points. onCreate reads the
 * account name and point balance from the launching intent, fetches the product list with command
 * 301 to learn the price of the item with id 6, then fetchMemberStatus fetches the member's goods
 * with command 304 and sets hasStyle4 and hasStyle5, which refreshStyleViews turns into visible
 * layouts and price labels. Tapping clear1Layout or clear2Layout runs showBuyDialog, which sets
 * styleId, styleName and price for BuyClickListener; a finished payment makes PayCallback call
 * fetchMemberStatus again. The package-private fields are the state shared with those classes.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberDisplay;
import telmeno.library.APLibrary;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberMyDashboardAty extends BaseActivity
        implements View.OnClickListener
{

  private RelativeLayout backLayout;
  private RelativeLayout equipLayout;
  private RelativeLayout stateLayout;

  private View noLayout;
  private View editLayout;

  private ImageView star1Image;
  private ImageView star5Image;
  private ImageView star3Image;
  private ImageView star2Image;
  private ImageView star4Image;
  private ImageView editImage;
  private ImageView callerImage;
  private RelativeLayout clear2Layout;
  private RelativeLayout clear1Layout;
  private TextView buyStyle4Text;
  private TextView buyStyle5Text;
  private View loadingView;
  private String accountName;

  /**
   * Price in points of the style being bought: set from the id-6 product in the 301 reply, set to
   * 0 when showBuyDialog picks id 5, and subtracted from points by PayCallback after payment.
   */
  double price = 0;
  /**
   * styleId and styleName form the goods entry that BuyClickListener puts in the order;
   * showBuyDialog switches them between id 5 with "Style 4" and id 6 with "Style 5".
   */
  int styleId = 5;
  String styleName = "Style 4";
  
  int points;
  /**
   * Set from the goods ids 5 and 6 in the command 304 reply and read by showBuyDialog,
   * refreshStyleViews and PayCallback.
   */
  boolean hasStyle4, hasStyle5;

  /**
   * Starts with the same flag values fetchMemberStatus resets to, so a tap before any reply
   * arrives takes the hasStyle4 branch of showBuyDialog and selects id 6.
   */
  public MemberMyDashboardAty() {

    accountName = "";
    new ArrayList<>();
    hasStyle4 = true;
    hasStyle5 = false;
  }

  /**
   * Binds views and click handlers; it must run after setContentView, because every lookup uses
   * findViewById on the inflated layout.
   */
  private void initViews() {

    equipLayout = (RelativeLayout) findViewById(R.id.layoutEquip);
    stateLayout = (RelativeLayout) findViewById(R.id.layoutState);
    star1Image = (ImageView) findViewById(R.id.ivStar1);
    star5Image = (ImageView) findViewById(R.id.ivStar5);
    star3Image = (ImageView) findViewById(R.id.ivStar3);
    star2Image = (ImageView) findViewById(R.id.ivStar2);
    star4Image = (ImageView) findViewById(R.id.ivStar4);
    noLayout = findViewById(R.id.layoutNo);
    editLayout = findViewById(R.id.layoutEdit);
    editImage = (ImageView) findViewById(R.id.ivEdit);
    callerImage = (ImageView) findViewById(R.id.ivCaller);
    clear2Layout = (RelativeLayout) findViewById(R.id.layoutClear2);

    // clear2Layout passes stype 0, letting showBuyDialog choose the style from hasStyle4, while
    // clear1Layout passes 1, which always selects id 6.
    clear2Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBuyDialog(0);
      }
    });
    clear1Layout = (RelativeLayout) findViewById(R.id.layoutClear1);

    clear1Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBuyDialog(1);
      }
    });
    buyStyle4Text = (TextView) findViewById(R.id.tvBuyStyle4);
    buyStyle5Text = (TextView) findViewById(R.id.tvBuyStyle5);
    findViewById(2131231953);
    loadingView=findViewById(R.id.layoutLoading);
    
    backLayout = (RelativeLayout) findViewById(R.id.btnBack);
    backLayout.setOnClickListener(this);
    
    // 如果是中文，显示中文界面，否则显示英文界面
    if (HelpLinks.getLanguageTag(MemberMyDashboardAty.this).equals("zh")) {
      star1Image.setImageResource(R.drawable.scroll_bg_v1);
      star5Image.setImageResource(R.drawable.scroll_bg_v3);
      star3Image.setImageResource(R.drawable.scroll_bg_v2);
      star4Image.setImageResource(R.drawable.star_picture1);
      callerImage.setImageResource(R.drawable.star_picture1);
    } else {
      star1Image.setImageResource(R.drawable.scroll_bg_e);
      star5Image.setImageResource(R.drawable.scroll_bg_ea);
      star3Image.setImageResource(R.drawable.scroll_bg_v2e);
      star4Image.setImageResource(R.drawable.star_pictureE);
      callerImage.setImageResource(R.drawable.star_pictureE);
    }

  }

  /**
   * Chooses the style to buy, checks the balance and shows a confirm dialog whose OK button hands
   * the choice to BuyClickListener. Example: stype 1 gives id 6 "Style 5" at the current price;
   * stype 0 with hasStyle4 false gives id 5 "Style 4" and sets price to 0, so the balance check
   * passes for any points of 0 or more.
   */
  private void showBuyDialog(int stype) {

    if (stype == 1) {
      styleId = 6;
      styleName = "Style 5";
    } else {
      if (hasStyle4) {
        styleId = 6;
        styleName = "Style 5";
      } else {
        styleId = 5;
        styleName = "Style 4";
        price = 0;
      }
    }

    // An equal balance is enough: a price of 100 with 100 points opens the dialog, while a price
    // of 101 only shows the throttled insufficient-points toast.
    if (price > points) {
      ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
          getResources().getString(R.string.tip_chh_InsufficientPoints), 0);
    } else {
      final PopupDialog dialog = new PopupDialog(MemberMyDashboardAty.this);
      LayoutInflater inflater = LayoutInflater.from(this);

      View view = inflater.inflate(R.layout.dialog_confirm, null);
      Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
      Button btnOk = (Button) view.findViewById(R.id.btnOk);

      TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
      tvContent.setText(getResources().getString(R.string.tip_chh_Confirm_Buy));

      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      });

      // BuyClickListener keeps the dialog so the order and payment callbacks can dismiss it when
      // their replies arrive.
      btnOk.setOnClickListener(new BuyClickListener(this, stype, dialog));

      
      VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, view, true);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.btnBack:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_style_dash);

    initViews();

    Intent intent = getIntent();
    accountName = intent.getStringExtra("accountMember");
    // points defaults to 0 when the extra is missing, so any positive price then leads
    // showBuyDialog to the insufficient-points toast.
    points = intent.getIntExtra("accountPoint", 0);
    // Asks for the first page of up to 20 type-3 products in the current language; the JSON is
    // encrypted and sent as the params value of command 301.
    String language = VehicleConnectionManager.getInstance().getLanguageCode();
    //@formatter:off
    final String product = "{\"language\":\""+language+"\",\"type\":3,\"system\":\"Android\","
        + "\"area\":\"All\",\"app\":\"SampleApp\",\"page\":0,\"pageSize\":20}";
  //@formatter:on
    String url =
        "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=301&params=" + APLibrary.encryptV2(product);
    // Only onSuccess acts on this reply; every other callback is empty, so a failed product
    // request leaves price unchanged and never calls fetchMemberStatus.
    NetworkClient.getInstance().request(MemberMyDashboardAty.this, url,
         null,BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {

      @Override
      public void onRequestFailed() {
      }
      @Override
      public void onSuccess(BeanMemberDisplay data) {

        // Takes the first entry of the prices list of the product with id 6 as price; if several
        // had id 6 the last one wins. fetchMemberStatus runs only after the scan, so the labels it
        // triggers show the fetched price.
        List<BeanMemberDisplay.DataBean> data1 = data.getData();
        for (int j = 0; j < data1.size(); j++) {
          if (data1.get(j).getId() == 6) {
                List prices = data1.get(j).getPrices();
                BeanMemberDisplay.PricesBean price1 = (BeanMemberDisplay.PricesBean) prices.get(0);
            price=price1.getPrice();
          }
        }
        fetchMemberStatus();
      }
      @Override
      public void onStatus105() {

      }

      @Override
      public void onStatus6() {

      }

      @Override
      public void onNetworkUnavailable() {

      }

      @Override
      public void onStatus102() {

      }

      @Override
      public void onStatus101() {

      }

      @Override
      public void onStatus104() {

      }

      @Override
      public void onUnhandledStatus(int code) {

      }

      @Override
      public void onStatus3() {

      }

      @Override
      public void onStatus4() {

      }

      @Override
      public void onStatus100() {

      }

      @Override
      public void onStatus103() {

      }


    });
  }

  /**
   * Requests the member's goods with the stored account and token as command 304; on success it
   * recomputes the style flags, hides the loading view and redraws through refreshStyleViews.
   * Called after the product reply and again by PayCallback after a payment.
   */
  final void fetchMemberStatus() {
    //@formatter:off
    final String memberInfo = "{\"acco unt\":\""+accountName.replaceAll("\\\\", "\\\\\\\\")+"\","
        + "\"appType\":1,\"app\":\"SampleApp\",\"condition\":0,\"language\":"
        + "\""+HelpLinks.getLanguageTag(this)+"\"}";
    // The account read from preferences has backslashes doubled so it stays a valid JSON string;
    // the token is inserted as stored.
    final String ac = (String) PrefsUtil.getPref(MemberMyDashboardAty.this, "obdmatelogin_caaount", "");
    final String token = (String) PrefsUtil.getPref(MemberMyDashboardAty.this, "obdmatelogin_token", "");

    String memberAll = "{\"account\":\""+ac.replaceAll("\\\\", "\\\\\\\\")+"\",\"token\":"
        + "\""+token+"\"}";

    //@formatter:on
    String memberInfoV2 = "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=107&params=" + APLibrary.encryptV2(memberInfo);
    String memberDisplayV2 = "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=304&params=" + APLibrary.encryptV2(memberAll);

    NetworkClient.getInstance().request(MemberMyDashboardAty.this,memberDisplayV2,
            null, BeanMemberDisplay.class,
            new ResponseCallback<BeanMemberDisplay>() {

      @Override
      public void onRequestFailed() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(2131559358), 0);
      }

      @Override
      public void onStatus105() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(2131558502), 0);
      }

      @Override
      public void onNetworkUnavailable() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.tip_chh_HttpTimeout), 0);
      }

      @Override
      public void onStatus102() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.tip_chh_InvalidServer), 0);
      }

      @Override
      public void onStatus101() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.report_BadNetwork), 0);
      }

      @Override
      public void onStatus104() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.report_InvalidServer), 0);
      }

      @Override
      public void onUnhandledStatus(int code) {
        VehicleConnectionManager.getInstance().showErrorToast(code, MemberMyDashboardAty.this);
        // Code 118 also shows the token-timeout toast, stores tokenOverTime as true and closes the
        // dashboard; other codes get only the shared error toast.
        if (code == 118) {
          ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
              getResources().getString(R.string.tip_chh_TokenOutTime), 0);
          PrefsUtil.putPref(MemberMyDashboardAty.this, "tokenOverTime", true);
          finish();
        }
      }

      @Override
      public void onStatus3() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.report_ServerBusy), 0);
      }

      @Override
      public void onStatus4() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(2131558605), 0);

      }

      @Override
      public void onStatus100() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(2131559687), 0);
      }

      @Override
      public void onStatus103() {
        ToastUtil.showToastThrottled(MemberMyDashboardAty.this,
            getResources().getString(R.string.tip_chh_InvalidData), 0);
      }

      @Override
      public void onSuccess(BeanMemberDisplay data) {
        // The flags are reset before the scan so they reflect only this reply; hasStyle5 ends true
        // only when some goods entry has id 6, and a null data list keeps the reset values.
        List<BeanMemberDisplay.DataBean> del = data.getData();
        hasStyle4 = true;
        hasStyle5 = false;
        if (del != null) {
          for (int i = 0; i < del.size(); i++) {
            List<BeanMemberDisplay.GoodsBean> goods = del.get(i).getGoods();

              for (int j = 0; j < goods.size(); j++) {
                  if (goods.get(j).getId() == 5) {
                      hasStyle4 = true;
                  }
                  if (goods.get(j).getId() == 6) {
                      hasStyle5 = true;
                  }
              }
          }
        }
        loadingView.setVisibility(View.GONE);
        refreshStyleViews();
      }
      @Override
      public void onStatus6() {
      }
    });

  }

  /**
   * Turns the two flags into one of four layouts, choosing Chinese or English images by the
   * language tag: both true shows equip, state and no layouts and hides edit; both false shows
   * only edit with clear1 and the style-5 price; a single true flag shows equip and edit with
   * clear1 hidden.
   */
  private void refreshStyleViews() {

    if (hasStyle4 && hasStyle5) {
      equipLayout.setVisibility(View.VISIBLE);
      stateLayout.setVisibility(View.VISIBLE);
      noLayout.setVisibility(View.VISIBLE);
      editLayout.setVisibility(View.GONE);
      if (HelpLinks.getLanguageTag(this).equals("zh")) {
        star2Image.setImageResource(R.drawable.editor_picture1);
      } else {
        star2Image.setImageResource(R.drawable.editor_pictureE);
      }
    } else if (!hasStyle4 && !hasStyle5) {
      equipLayout.setVisibility(View.GONE);
      stateLayout.setVisibility(View.GONE);
      noLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.VISIBLE);
      clear1Layout.setVisibility(View.VISIBLE);
      if (HelpLinks.getLanguageTag(this).equals("zh")) {
        editImage.setImageResource(R.drawable.editor_picture1);
      } else {
        editImage.setImageResource(R.drawable.editor_pictureE);
      }
      buyStyle4Text.setText("0");
      // price is truncated for display, so 149.5 shows as 149.
      buyStyle5Text.setText(""+(int)price);
    } else if (hasStyle4) {
      equipLayout.setVisibility(View.VISIBLE);
      stateLayout.setVisibility(View.GONE);
      noLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.VISIBLE);
      clear1Layout.setVisibility(View.GONE);
      if (HelpLinks.getLanguageTag(this).equals("zh")) {
        star2Image.setImageResource(R.drawable.editor_picture1);
        editImage.setImageResource(R.drawable.star_picture1);
      } else {
        star2Image.setImageResource(R.drawable.editor_pictureE);
        editImage.setImageResource(R.drawable.star_pictureE);
      }
      buyStyle4Text.setText(""+(int)price);
    } else {
      // Reached when only hasStyle5 is true; compared with the hasStyle4 branch it swaps the two
      // images and shows 0 instead of the price.
      equipLayout.setVisibility(View.VISIBLE);
      stateLayout.setVisibility(View.GONE);
      noLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.VISIBLE);
      clear1Layout.setVisibility(View.GONE);
      if (HelpLinks.getLanguageTag(this).equals("zh")) {
        star2Image.setImageResource(R.drawable.star_picture1);
        editImage.setImageResource(R.drawable.editor_picture1);
      } else {
        star2Image.setImageResource(R.drawable.star_pictureE);
        editImage.setImageResource(R.drawable.editor_pictureE);
      }
      buyStyle4Text.setText("0");
    }
  }
}
