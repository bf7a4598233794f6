/*
 * Shows and edits the signed-in member's profile. Account, name, address and sex arrive as Intent
 * extras in onCreate, initViews binds the views and click handlers, and updateEditMode switches
 * between the read-only texts and the edit fields. The save button turns on edit mode at its first
 * press. At its second press it sends the edited name, sex and address as command 104. Only a
 * successful reply copies them into the saved fields, leaves edit mode and posts message 101 to
 * refresh the read-only texts. The editing flag and the name, address and sex fields are shared by
 * the handler, the click listeners and the network callback.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.ToastUtil;
import app.diag.decode.PrefsUtil;

/**
 * 修改个人资料
 */

public class PersonalChangeInformation extends BaseActivity implements View.OnClickListener{
    /**
     * Edit fields, visible only in edit mode; their text is what gets sent on save.
     */
    private EditText nameEdit, addressEdit;
    private ImageView maleIcon, femaleIcon;
    private TextView maleLabel, femaleLabel;
    private RelativeLayout backLayout, saveLayout;

    /**
     * Saved values: name and address change only after the server accepts an update, while sex is
     * changed at once by the male and female icons.
     */
    private String name, address;
    /**
     * 0 is male, 1 female and 2 shown as blank; 2 is also the default when the Intent has no sex
     * extra, and any other value matches no case in the switches.
     */
    private int sex;

    /**
     * Replaced in onCreate by the accountMember extra before initViews reads it.
     */
    private String account = "";
    /**
     * False shows the read-only texts and true the edit fields; the save button reads it to choose
     * between entering edit mode and sending the update.
     */
    private boolean editing = false;



    /**
     * Created while the activity is built, so messages run on that thread's looper; 101 refreshes
     * the read-only profile after a successful save, and 100 re-enables the save button.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // The success callback has already flipped editing to false, so this restores
                    // the read-only layout before the texts are refreshed.
                    updateEditMode();

                    // Name and address now hold the values the server just accepted.
                    nameText.setText(name + "");
                    addressText.setText(address + "");
                    // Same mapping as in initViews; a value other than 0, 1 or 2 leaves the
                    // previous text in place.
                    switch (sex) {
                        case 0:
                            sexText.setText(getResources().getString(R.string.vci_male));
                            break;
                        case 1:
                            sexText.setText(getResources().getString(R.string.vci_female));
                            break;
                        case 2:
                            sexText.setText("");
                            break;
                    }

                    break;
                // Arrives 3000 ms after every save press in edit mode, whatever the network
                // outcome.
                case 100:
                    // 按钮启用
                    saveLayout.setEnabled(true);
                    break;
            }
        }
    };

    private ImageView editIcon;
    private TextView nameText;
    private TextView addressText;
    private TextView sexText;
    private TextView nameLabel;
    private View divider;
    private TextView editHint;
    private ImageView editArrow;
    private TextView titleText;
    private TextView accountText;
    /**
     * Must run after initViews has bound every view it touches, including editIcon, which is bound
     * last. Edit mode shows a confirm icon, hides the name, address and sex texts and the edit
     * hint and arrow, and shows the two edit fields with the name label and divider; read-only
     * mode does the reverse.
     */
    private void updateEditMode() {
        if (editing) {
            editIcon.setImageResource(R.drawable.accessories_confirm);
            nameText.setVisibility(View.GONE);
            nameEdit.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.GONE);
            addressEdit.setVisibility(View.VISIBLE);

            sexText.setVisibility(View.GONE);

            nameLabel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            editHint.setVisibility(View.GONE);
            editArrow.setVisibility(View.GONE);
        } else {
            editIcon.setImageResource(R.drawable.vci_edit);
            nameText.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.GONE);
            addressText.setVisibility(View.VISIBLE);
            addressEdit.setVisibility(View.GONE);

            sexText.setVisibility(View.VISIBLE);

            nameLabel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            editHint.setVisibility(View.VISIBLE);
            editArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds views and listeners and fills them from the name, address, sex and account fields, so
     * onCreate must set those first.
     */
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_content);
        addressEdit = (EditText) findViewById(R.id.et_content2);
        maleIcon = (ImageView) findViewById(R.id.img_checkbox_male);
        femaleIcon = (ImageView) findViewById(R.id.img_checkbox_female);
        maleLabel = (TextView) findViewById(R.id.tx_male);
        femaleLabel = (TextView) findViewById(R.id.tx_female);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        saveLayout = (RelativeLayout) findViewById(R.id.rl_save);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null is replaced before the equals calls below, which would otherwise throw when an
        // extra is missing.
        if (name == null)
            name = "";
        if (address == null)
            address = "";

        // The literal text null is treated as empty, so it is never displayed.
        if (name.equals("null")) {
            name = "";
        }
        if (address.equals("null")) {
            address = "";
        }

        // Picking a sex only updates the field and the icons; the server receives it with the next
        // save.
        maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                maleIcon.setImageResource(R.drawable.vci_male_selected);
                femaleIcon.setImageResource(R.drawable.vci_male_unselect);
                maleLabel.setTextColor(getResources().getColor(R.color.vci_gray));
                femaleLabel.setTextColor(getResources().getColor(R.color.vci_black));
            }
        });

        femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                maleIcon.setImageResource(R.drawable.vci_male_unselect);
                femaleIcon.setImageResource(R.drawable.vci_male_selected);

                maleLabel.setTextColor(getResources().getColor(R.color.vci_black));
                femaleLabel.setTextColor(getResources().getColor(R.color.vci_gray));

            }
        });

        // The first press enters edit mode; the second sends the update and stays in edit mode
        // until the server confirms.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    // The button is re-enabled by message 100 three seconds later, not by the
                    // callback, so presses within that window are ignored.
                    saveLayout.setEnabled(false);
                    handler.sendEmptyMessageDelayed(100, 3000);

                    // Captured as finals so the callback can store them, but only on success.
                    final String newName = nameEdit.getText().toString();
                    final String newAddress = addressEdit.getText().toString();
                    // Backslashes are doubled before quotes are escaped; in the other order the
                    // backslash added for a quote would itself be doubled. Example: input a"b\
                    // becomes a"b\\ and then a\"b\\. Sex is written as a bare JSON number.
                    String params104 = "{\"account\":\"" + (account).replaceAll("\\\\","\\\\\\\\").replace("\"", "\\\"") +
                            "\",\"token\":\"" + PrefsUtil.getPref(PersonalChangeInformation.this, "obdmatelogin_token", "") +
                            "\",\"name\":\"" + newName.replaceAll("\\\\","\\\\\\\\").replace("\"", "\\\"") + "\",\"sex\":" + sex +
                            ",\"address\":\"" + newAddress.replaceAll("\\\\","\\\\\\\\").replace("\"", "\\\"") + "\"}";

                    // The JSON is encrypted with APLibrary.encryptV2 and appended as the params
                    // query value; the reply is parsed as BeanMemberAll.
                    String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=104&params=" + APLibrary.encryptV2(params104);
                    NetworkClient.getInstance().request(PersonalChangeInformation.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                        @Override
                        public void onRequestFailed() {
                            // Every failure path leaves editing true and the typed text in place,
                            // so the user can press save again.
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_network_parse_failed), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onSuccess(BeanMemberAll beanMemberAll) {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_modify_success), Toast.LENGTH_SHORT);
                            // Only here do the edits become the saved values.
                            name = newName;
                            address = newAddress;
                            // Editing is true on this path, so this returns to read-only mode,
                            // which message 101 then applies.
                            editing = !editing;
                            handler.sendEmptyMessage(101);
                        }

                        @Override
                        public void onStatus105() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_internet_exception), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus6() {

                        }

                        @Override
                        public void onNetworkUnavailable() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_disconnected_from_network), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus102() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_network_request_timed_out), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus101() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_api_key_incorrect), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus104() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_api_return_incorrect), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onUnhandledStatus(int value) {
                            // Every unlisted status gets the shared error toast first; 118 also
                            // shows the token-expired toast, stores tokenOverTime as true and
                            // closes the screen.
                            VehicleConnectionManager.getInstance().showErrorToast(value, PersonalChangeInformation.this);
                            if (value == 118) {
                                ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_token_expired), Toast.LENGTH_SHORT);
                                PrefsUtil.putPref(PersonalChangeInformation.this, "tokenOverTime", true);
                                finish();
                            }
                        }

                        @Override
                        public void onStatus3() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_network_error), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus4() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_gson_parse_failed_please_report), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus100() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_the_server_is_down), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus103() {
                            ToastUtil.showToastThrottled(PersonalChangeInformation.this, getResources().getString(R.string.vci_incoming_parameter_incorrect), Toast.LENGTH_SHORT);
                        }
                    });
                } else {
                    // Enters edit mode; the edit fields already hold the saved values.
                    editing = !editing;
                    updateEditMode();
                }
            }
        });

        titleText = (TextView) findViewById(R.id.tv_title);
        // Strips the "* " marker from the shared string before using it as the title.
        titleText.setText(getResources().getString(R.string.personal).replace("* ",""));

        accountText = (TextView) findViewById(R.id.tv_email);
        accountText.setText(account);

        nameText = (TextView) findViewById(R.id.tv_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        sexText = (TextView) findViewById(R.id.tv_sex);
        nameLabel = (TextView) findViewById(R.id.tv_name_label);
        nameLabel.setText(getResources().getString(R.string.vci_username) + ":");
        divider = findViewById(R.id.divider);

        // Edit fields and read-only texts start with the same text, so entering edit mode shows
        // the saved values.
        nameEdit.setText(name + "");
        addressEdit.setText(address + "");

        nameText.setText(name + "");
        addressText.setText(address + "");

        editHint = (TextView) findViewById(R.id.tv_edit);
        editArrow = (ImageView) findViewById(R.id.iv_arrow);

        // Sets the starting icons, label colours and read-only text for sex; the selected option's
        // label is gray and the other black, matching the click listeners.
        switch (sex) {
            case 0:
                maleIcon.setImageResource(R.drawable.vci_male_selected);
                femaleIcon.setImageResource(R.drawable.vci_male_unselect);
                sexText.setText(getResources().getString(R.string.vci_male));
                maleLabel.setTextColor(getResources().getColor(R.color.vci_gray));
                femaleLabel.setTextColor(getResources().getColor(R.color.vci_black));
                break;
            case 1:
                maleIcon.setImageResource(R.drawable.vci_male_unselect);
                femaleIcon.setImageResource(R.drawable.vci_male_selected);
                sexText.setText(getResources().getString(R.string.vci_female));
                maleLabel.setTextColor(getResources().getColor(R.color.vci_black));
                femaleLabel.setTextColor(getResources().getColor(R.color.vci_gray));
                break;
            case 2:
                maleIcon.setImageResource(R.drawable.vci_male_unselect);
                femaleIcon.setImageResource(R.drawable.vci_male_unselect);
                sexText.setText("");
                maleLabel.setTextColor(getResources().getColor(R.color.vci_black));
                femaleLabel.setTextColor(getResources().getColor(R.color.vci_black));
                break;
        }

        // Bound last, so updateEditMode cannot run until initViews has finished.
        editIcon = (ImageView) findViewById(R.id.img_details);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_change_information);

        Intent intent = getIntent();
        account = intent.getStringExtra("accountMember");
        name = intent.getStringExtra("accountName");
        address = intent.getStringExtra("accountAddress");
        // Default 2 shows no sex selected.
        sex = intent.getIntExtra("accountSex", 2);
        // initViews must follow the extras it reads, and updateEditMode must follow initViews.
        initViews();
        updateEditMode();
    }
}
