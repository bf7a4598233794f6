/*
 * Edits one stored display entry, keyed by the id in the launching intent, through panels that the
 * integer pageMode switches between: a menu (0), width and position (1), PID range (2), a decimals
 * sub-page (3), a multiplier sub-page (4) and a style picker (5). onCreate copies intent extras
 * into fields, bindViews wires every clickable view to the one onClick and registers a receiver,
 * and refreshPanels shows the panel for the current mode. Edits stay in labels and fields until
 * the save row is pressed. onClick then checks them for the current mode, writes them through
 * DasTool, sends broadcasts on one shared action with an integer "type" extra, and usually
 * finishes. The two sub-pages only copy their choice into fields and return to mode 2, so those
 * values are stored only when the range page is saved.
 */
package telmeno.ui.realtimedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasTool;
import telmeno.dal.PidTool;
import telmeno.dal.SaveTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.DashboardsSelectActivity;
import telmeno.ui.OBDOtherStyleActivity;
import telmeno.ui.OBDStyleActivity;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.NumberParser;

import java.text.DecimalFormat;

/**
 * Serves as the click listener for every wired view, so onClick tells sources apart by view id;
 * the same id constants appear in bindViews.
 */
public class DashViewSettingAty extends BaseActivity implements View.OnClickListener {

    /**
     * Pending decimals choice on the mode 3 panel, from 0 to 3; it is copied into floatNum only
     * when that sub-page is saved.
     */
    private int selectedOption = 0;
    /**
     * Current panel: 0 menu, 1 width and position, 2 PID range, 3 decimals, 4 multiplier, 5 style.
     * The starting value comes from the "status" extra, and refreshPanels must run after any
     * change to it.
     */
    private int pageMode;
    /**
     * Pending style choice on the mode 5 panel, from 0 to 4; it is reloaded from the store each
     * time mode 5 is shown and written only on save.
     */
    private int styleId = 0;
    private TextView titleText;
    private RelativeLayout layoutOpenStyle;
    private RelativeLayout rowStyle0;
    private RelativeLayout rowStyle1;
    private RelativeLayout rowStyle2;
    private RelativeLayout rowStyle3;
    private RelativeLayout rowStyle4;
    private RelativeLayout rowEditPosition;
    private RelativeLayout rowEditPidRange;
    private RelativeLayout rowEditStyle;
    private RelativeLayout rowOpenDialog;
    private RelativeLayout rowDeleteDisplay;
    private RelativeLayout rowRemove;
    private RelativeLayout rowWidth;
    private RelativeLayout rowLeft;
    private RelativeLayout rowTop;
    private RelativeLayout rowMin;
    private RelativeLayout rowMax;
    private RelativeLayout rowMultiplier;
    private RelativeLayout rowFloatNum;
    private RelativeLayout rowSelectPid;
    private ImageView imageStyle0;
    private ImageView imageStyle1;
    private ImageView imageStyle2;
    private ImageView imageStyle3;
    private ImageView imageStyle4;
    private ImageView imageIcon0;
    private ImageView imageIcon1;
    private ImageView imageIcon2;
    private ImageView imageIcon3;
    private ImageView imageIcon4;
    private View panelMenu;
    private View panelWidthPos;
    private View panelPidRange;
    private View panelFloatNum;
    /**
     * Result of computeOrientation. When it is 1, the left and top labels map directly to the
     * stored left and top; for any other value they are swapped, both when loading and when
     * saving, so the values round-trip.
     */
    private int orientation;
    private TextView textWidth;
    private TextView textLeft;
    private TextView textTop;
    private TextView textMin;
    private TextView textMax;
    private TextView textShortPidName;
    private TextView textLongPidName;
    private TextView textFloatNum;
    private TextView textMultiplier;
    private RelativeLayout saveLayout;
    private ImageView backButton;

    private TextView optionText0;
    private TextView optionText1;
    private TextView optionText2;
    private TextView optionText3;
    private ImageView optionCheck0;
    private ImageView optionCheck1;
    private ImageView optionCheck2;
    private ImageView optionCheck3;

    private View panelMultiplier;
    private TextView layerText0;
    private TextView layerText1;
    private TextView layerText2;
    private TextView layerText3;
    private ImageView layerCheck0;
    private ImageView layerCheck1;
    private ImageView layerCheck2;
    private ImageView layerCheck3;
    private View panelMemberStyle;

    /**
     * Registered in bindViews and unregistered in onDestroy; it updates pidPid while this screen
     * is alive.
     */
    private BroadcastReceiver displayReceiver;

    /**
     * pidMin and pidMax only seed the min and max labels; saving reads the label text, not these
     * fields.
     */
    private int pidMin;
    private int pidMax;
    /**
     * Number of decimals as an index from 0 to 3; it is written to the store together with min and
     * max on the range save.
     */
    private int floatNum;
    /**
     * Multiplier index shown as X1, X10, X100 or X1000 for 0 to 3; any other value leaves the
     * label text unchanged.
     */
    private int multiplierIndex;
    /**
     * Current PID. It starts from the "pidpid" extra, is replaced by receiver messages of type 11,
     * and is passed on to the style and PID selection screens and the delete broadcast.
     */
    private int pidPid;

    /**
     * Key for every DasTool read and write; it is 0 when the extra is missing.
     */
    private Long displayId;

    /**
     * Display style from the intent. Value 2 hides the multiplier row, and the value picks which
     * style screen is started.
     */
    private int style;
    /**
     * Pending multiplier choice on the mode 4 panel; it is copied into multiplierIndex only when
     * that sub-page is saved.
     */
    private int selectedLayer = 0;
    /**
     * Set just before a style screen is started, so that onResume closes this screen when the user
     * comes back.
     */
    private boolean returnFromStyle = false;

    /**
     * Hides the save row and all six panels first, so exactly one panel is visible afterwards. For
     * a pageMode outside 0 to 5 everything stays hidden and the title keeps its old text.
     */
    private void refreshPanels() {
        saveLayout.setVisibility(View.GONE);
        panelMenu.setVisibility(View.GONE);
        panelWidthPos.setVisibility(View.GONE);
        panelPidRange.setVisibility(View.GONE);
        panelFloatNum.setVisibility(View.GONE);
        panelMultiplier.setVisibility(View.GONE);
        panelMemberStyle.setVisibility(View.GONE);
        switch (pageMode) {
            case 0: {
                titleText.setText(getResources().getString(2131558783));
                panelMenu.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                titleText.setText(getResources().getString(2131559475));
                saveLayout.setVisibility(View.VISIBLE);
                panelWidthPos.setVisibility(View.VISIBLE);
                // Width and position are read from the store, not the intent, each time mode 1 is
                // shown, so values typed earlier and not saved are replaced.
                textWidth.setText("" + DasTool.getOutInstance().getById(displayId).getWidth());
                DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.00");
                // Recomputed here so that the save path swaps left and top the same way as the
                // values that were last displayed.
                orientation = VehicleConnectionManager.getInstance().computeOrientation(this);
                // Example: with stored left 12.5 and top 40 and an orientation other than 1, the
                // left label shows 40.00 and the top label 12.50, because the "0.00" pattern
                // always gives two decimals.
                if (orientation == 1) {
                    textLeft.setText("" + decimalFormat.format(DasTool.getOutInstance().getById(displayId).getLeft()));
                    textTop.setText("" + decimalFormat.format(DasTool.getOutInstance().getById(displayId).getTop()));
                } else {
                    textLeft.setText("" + decimalFormat.format(DasTool.getOutInstance().getById(displayId).getTop()));
                    textTop.setText("" + decimalFormat.format(DasTool.getOutInstance().getById(displayId).getLeft()));
                }
                break;
            }
            case 2: {
                titleText.setText(getResources().getString(2131558762));
                saveLayout.setVisibility(View.VISIBLE);
                panelPidRange.setVisibility(View.VISIBLE);
                // Shows the values from the intent. A min or max typed in the edit dialog survives
                // trips to the sub-pages only if this mode is not re-entered, because coming back
                // here resets the labels.
                textMin.setText("" + pidMin);
                textMax.setText("" + pidMax);
                textShortPidName.setText(PidTool.getOutInstance().getShortNameByPid(pidPid));
                textLongPidName.setText(PidTool.getOutInstance().getLongNameByPid(pidPid));
                textFloatNum.setText("" + floatNum);
                switch (multiplierIndex) {
                    case 0:
                        textMultiplier.setText("X1");
                        break;
                    case 1:
                        textMultiplier.setText("X10");
                        break;
                    case 2:
                        textMultiplier.setText("X100");
                        break;
                    case 3:
                        textMultiplier.setText("X1000");
                        break;
                }
                break;
            }
            case 3: {
                titleText.setText(getResources().getString(2131559127));
                saveLayout.setVisibility(View.VISIBLE);
                panelFloatNum.setVisibility(View.VISIBLE);
                // Seeds the highlight from floatNum, so reopening the sub-page shows the last
                // pending choice.
                selectedOption = floatNum;
                updateOptionColors();
                break;
            }
            case 4: {
                titleText.setText(getResources().getString(2131559093));
                saveLayout.setVisibility(View.VISIBLE);
                panelMultiplier.setVisibility(View.VISIBLE);
                selectedLayer = multiplierIndex;
                updateLayerColors();
                break;
            }
            case 5: {
                titleText.setText(getResources().getString(2131559495));
                saveLayout.setVisibility(View.VISIBLE);
                panelMemberStyle.setVisibility(View.VISIBLE);
                // The value read from SaveTool record 1 limits the choices: 0 hides styles 3 and
                // 4, 1 hides style 4, and any other value leaves all five rows visible.
                int isMemberBuy = SaveTool.getOutInstance().getById(1L).getMemberBuy();
                switch (isMemberBuy) {
                    case 0: {
                        rowStyle3.setVisibility(View.GONE);
                        rowStyle4.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        rowStyle4.setVisibility(View.GONE);
                        break;
                    }

                }
                // Reloads the stored style, which discards a pick made earlier and not saved.
                styleId = DasTool.getOutInstance().getById(displayId).getStyle();
                // Every marker is reset to the unselected image before the current one is marked.
                // A styleId outside 0 to 4 leaves no row marked.
                imageStyle0.setImageResource(2131167065);
                imageStyle1.setImageResource(2131167065);
                imageStyle2.setImageResource(2131167065);
                imageStyle3.setImageResource(2131167065);
                imageStyle4.setImageResource(2131167065);
                if (styleId == 0) {
                    imageStyle0.setImageResource(2131165505);
                } else if (styleId == 1) {
                    imageStyle1.setImageResource(2131165505);
                } else if (styleId == 2) {
                    imageStyle2.setImageResource(2131165505);
                } else if (styleId == 3) {
                    imageStyle3.setImageResource(2131165505);
                } else if (styleId == 4) {
                    imageStyle4.setImageResource(2131165505);
                }
                break;
            }
        }
    }

    /**
     * Must run before refreshPanels, because refreshPanels and onClick dereference every field
     * assigned here.
     */
    private void bindViews() {
        titleText = findViewById(2131231195);
        backButton = findViewById(2131231126);
        backButton.setOnClickListener(this);
        saveLayout = findViewById(2131232622);
        saveLayout.setOnClickListener(this);
        panelMenu = findViewById(2131232709);
        rowEditPosition = findViewById(2131231343);
        rowEditPosition.setOnClickListener(this);
        rowEditPidRange = findViewById(2131231340);
        rowEditPidRange.setOnClickListener(this);
        rowEditStyle = findViewById(2131231339);
        rowEditStyle.setOnClickListener(this);
        rowOpenDialog = findViewById(2131231341);
        rowOpenDialog.setOnClickListener(this);
        rowDeleteDisplay = findViewById(2131232707);
        rowDeleteDisplay.setOnClickListener(this);
        rowRemove = findViewById(2131231338);
        rowRemove.setOnClickListener(this);
        layoutOpenStyle = findViewById(2131232673);
        layoutOpenStyle.setOnClickListener(this);
        layoutOpenStyle.setVisibility(View.GONE);
        panelWidthPos = findViewById(2131232771);
        rowWidth = findViewById(2131231350);
        rowWidth.setOnClickListener(this);
        textWidth = findViewById(2131231349);
        rowLeft = findViewById(2131231345);
        rowLeft.setOnClickListener(this);
        textLeft = findViewById(2131231344);
        rowTop = findViewById(2131231348);
        rowTop.setOnClickListener(this);
        textTop = findViewById(2131231347);
        panelPidRange = findViewById(2131232766);
        rowMin = findViewById(2131231174);
        rowMin.setOnClickListener(this);
        textMin = findViewById(2131231168);
        rowMax = findViewById(2131231173);
        rowMax.setOnClickListener(this);
        textMax = findViewById(2131231167);
        rowSelectPid = findViewById(2131231171);
        rowSelectPid.setOnClickListener(this);
        textShortPidName = findViewById(2131231177);
        textLongPidName = findViewById(2131231178);
        rowFloatNum = findViewById(2131231170);
        rowFloatNum.setOnClickListener(this);
        textFloatNum = findViewById(2131231176);
        rowMultiplier = findViewById(2131231169);
        rowMultiplier.setOnClickListener(this);
        textMultiplier = findViewById(2131231175);
        // With style 2 the multiplier row is hidden, so mode 4 cannot be reached from the range
        // panel; multiplierIndex then keeps its intent value when saved.
        if (style == 2) {
            rowMultiplier.setVisibility(View.GONE);
        }
        panelFloatNum = findViewById(2131232757);
        optionText0 = findViewById(2131231143);
        optionText1 = findViewById(2131231145);
        optionText2 = findViewById(2131231144);
        optionText3 = findViewById(2131231142);
        optionCheck0 = findViewById(2131231139);
        optionCheck1 = findViewById(2131231141);
        optionCheck2 = findViewById(2131231140);
        optionCheck3 = findViewById(2131231138);
        optionText0.setOnClickListener(this);
        optionText1.setOnClickListener(this);
        optionText2.setOnClickListener(this);
        optionText3.setOnClickListener(this);

        panelMultiplier = findViewById(2131232752);
        layerText0 = findViewById(2131231135);
        layerText1 = findViewById(2131231137);
        layerText2 = findViewById(2131231136);
        layerText3 = findViewById(2131231134);
        layerCheck0 = findViewById(2131231131);
        layerCheck1 = findViewById(2131231133);
        layerCheck2 = findViewById(2131231132);
        layerCheck3 = findViewById(2131231130);
        layerText0.setOnClickListener(this);
        layerText1.setOnClickListener(this);
        layerText2.setOnClickListener(this);
        layerText3.setOnClickListener(this);
        panelMemberStyle = findViewById(2131232674);
        rowStyle0 = findViewById(2131231192);
        rowStyle1 = findViewById(2131231194);
        rowStyle2 = findViewById(2131231193);
        rowStyle3 = findViewById(2131231191);
        rowStyle4 = findViewById(2131231190);
        rowStyle0.setOnClickListener(this);
        rowStyle1.setOnClickListener(this);
        rowStyle2.setOnClickListener(this);
        rowStyle3.setOnClickListener(this);
        rowStyle4.setOnClickListener(this);
        imageStyle0 = findViewById(2131231187);
        imageStyle1 = findViewById(2131231189);
        imageStyle2 = findViewById(2131231188);
        imageStyle3 = findViewById(2131231186);
        imageStyle4 = findViewById(2131231185);
        imageIcon0 = findViewById(2131231181);
        imageIcon1 = findViewById(2131231183);
        imageIcon2 = findViewById(2131231182);
        imageIcon3 = findViewById(2131231180);
        imageIcon4 = findViewById(2131231179);
        // For any language tag other than "zh" the five style icons are swapped for other images;
        // for "zh" the layout's own images stay.
        String languageTag = HelpLinks.getLanguageTag(this);
        if (!languageTag.equals("zh")) {
            imageIcon0.setImageResource(2131166455);
            imageIcon1.setImageResource(2131166459);
            imageIcon2.setImageResource(2131166457);
            imageIcon3.setImageResource(2131166453);
            imageIcon4.setImageResource(2131166451);

        }
        displayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "type" gives -1, which is ignored. Only type 11 is handled; its
                // "pidtype" value replaces pidPid and the two name labels are refreshed at once.
                // The new PID is held only in the field.
                int type = intent.getIntExtra("type", -1);
                if (type == 11) {
                    intent.getLongExtra("cn", -1L);
                    int pidInt = intent.getIntExtra("pidtype", -1);
                    pidPid = pidInt;
                    textShortPidName.setText(PidTool.getOutInstance().getShortNameByPid(pidPid));
                    textLongPidName.setText(PidTool.getOutInstance().getLongNameByPid(pidPid));
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered once per onCreate, which pairs it with the single unregister in onDestroy.
        registerReceiver(displayReceiver, intentFilter);


    }

    /**
     * Asks for confirmation. Confirm sends type 13 with "cn" set to pidPid, then type 34 with
     * "idid" set to displayId, and finishes. Cancel also finishes the whole screen instead of only
     * closing the dialog.
     */
    private void showDeleteDialog() {
        PopupDialog dialog = new PopupDialog(this);
        View decorView = LayoutInflater.from(this).inflate(2131361973, null);
        Button confirm = decorView.findViewById(2131233546);
        Button cancel = decorView.findViewById(2131233545);
        TextView dialogTitle = decorView.findViewById(2131233553);
        dialogTitle.setText(getResources().getString(2131558688));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 13);
                intent.putExtra("cn", pidPid);
                sendBroadcast(intent);

                Intent intent2 = new Intent("bluetooth---service---baseAllautophix");
                intent2.putExtra("type", 34);
                intent2.putExtra("idid", displayId);
                sendBroadcast(intent2);

                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, decorView, true);

    }

    /**
     * type selects the label being edited: 1 width, 2 left, 3 top, 4 min, 5 max. The input is
     * prefilled with that label's text, and confirm copies the raw text back without checking it,
     * so all checks happen on save. Any other type shows an empty input, and confirm then only
     * closes the dialog.
     */
    private void showEditDialog(final int type) {
        final PopupDialog dialog = new PopupDialog(this);
        View decorView = LayoutInflater.from(this).inflate(2131362024, null);
        TextView title = decorView.findViewById(2131233730);
        TextView message = decorView.findViewById(2131233729);
        Button cancel = decorView.findViewById(2131230954);
        Button confirm = decorView.findViewById(2131230956);
        final EditText input = decorView.findViewById(2131231384);
        title.setText(getResources().getString(2131558802));
        message.setText(getResources().getString(2131558968));
        input.setVisibility(View.VISIBLE);
        switch (type) {
            case 1: {
                input.setText("" + textWidth.getText());
                break;
            }
            case 2: {
                input.setText("" + textLeft.getText());
                break;
            }
            case 3: {
                input.setText("" + textTop.getText());
                break;
            }
            case 4: {
                input.setText("" + textMin.getText());
                break;
            }
            case 5: {
                input.setText("" + textMax.getText());
                break;
            }
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1: {
                        textWidth.setText("" + input.getText());
                        break;
                    }
                    case 2: {
                        textLeft.setText("" + input.getText());
                        break;
                    }
                    case 3: {
                        textTop.setText("" + input.getText());
                        break;
                    }
                    case 4: {
                        textMin.setText("" + input.getText());
                        break;
                    }
                    case 5: {
                        textMax.setText("" + input.getText());
                        break;
                    }
                }
                dialog.dismiss();
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, decorView, true);

    }

    /**
     * Resets all four decimal options to the normal colour with their checks hidden, then
     * highlights only selectedOption. A value outside 0 to 3 leaves none highlighted.
     */
    private void updateOptionColors() {
        optionText0.setTextColor(getResources().getColor(2131034182));
        optionText1.setTextColor(getResources().getColor(2131034182));
        optionText2.setTextColor(getResources().getColor(2131034182));
        optionText3.setTextColor(getResources().getColor(2131034182));
        optionCheck0.setVisibility(View.GONE);
        optionCheck1.setVisibility(View.GONE);
        optionCheck2.setVisibility(View.GONE);
        optionCheck3.setVisibility(View.GONE);
        switch (selectedOption) {
            case 0: {
                optionText0.setTextColor(getResources().getColor(2131034177));
                optionCheck0.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                optionText1.setTextColor(getResources().getColor(2131034177));
                optionCheck1.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                optionText2.setTextColor(getResources().getColor(2131034177));
                optionCheck2.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                optionText3.setTextColor(getResources().getColor(2131034177));
                optionCheck3.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Same pattern as updateOptionColors, for the four multiplier options and selectedLayer.
     */
    private void updateLayerColors() {
        layerText0.setTextColor(getResources().getColor(2131034182));
        layerText1.setTextColor(getResources().getColor(2131034182));
        layerText2.setTextColor(getResources().getColor(2131034182));
        layerText3.setTextColor(getResources().getColor(2131034182));
        layerCheck0.setVisibility(View.GONE);
        layerCheck1.setVisibility(View.GONE);
        layerCheck2.setVisibility(View.GONE);
        layerCheck3.setVisibility(View.GONE);
        switch (selectedLayer) {
            case 0: {
                layerText0.setTextColor(getResources().getColor(2131034177));
                layerCheck0.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                layerText1.setTextColor(getResources().getColor(2131034177));
                layerCheck1.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                layerText2.setTextColor(getResources().getColor(2131034177));
                layerCheck2.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                layerText3.setTextColor(getResources().getColor(2131034177));
                layerCheck3.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * From a sub-page the system back key returns to the range panel without copying the pending
     * choice, so it is discarded. Every other mode uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        switch (pageMode) {
            case 3:
                pageMode = 2;
                refreshPanels();
                break;
            case 4:
                pageMode = 2;
                refreshPanels();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131232673: {//选择样式
                returnFromStyle = true;
                // Styles 0, 1, 3 and 4 open OBDStyleActivity with the extra "style"; every other
                // value opens OBDOtherStyleActivity with "DisplayStyle". Both receive the display
                // id and pidPid.
                if (style == 0 || style == 1 || style == 3 || style == 4) {
                    Intent intent = new Intent(this, OBDStyleActivity.class);
                    intent.putExtra("DisplayId", displayId);
                    intent.putExtra("style", style);
                    intent.putExtra("pidpid", pidPid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OBDOtherStyleActivity.class);
                    intent.putExtra("DisplayId", displayId);
                    intent.putExtra("DisplayStyle", style);
                    intent.putExtra("pidpid", pidPid);
                    startActivity(intent);
                }
                break;
            }
            case 2131231126:
                // the sub-pages for decimals and multiplier go back to the range page
                if (pageMode == 3 || pageMode == 4) {
                    pageMode = 2;
                    refreshPanels();
                } else {
                    finish();
                }
                break;
            // The four multiplier options change only the pending selectedLayer, and the highlight
            // is redrawn at once.
            case 2131231135:
                selectedLayer = 0;
                updateLayerColors();
                break;
            case 2131231137:
                selectedLayer = 1;
                updateLayerColors();
                break;
            case 2131231136:
                selectedLayer = 2;
                updateLayerColors();
                break;
            case 2131231134:
                selectedLayer = 3;
                updateLayerColors();
                break;
            // Width, left and top open the shared edit dialog; the typed value goes only into the
            // label until the save row is pressed.
            case 2131231350:
                showEditDialog(1);
                break;
            // The four decimal options change only the pending selectedOption.
            case 2131231143:
                selectedOption = 0;
                updateOptionColors();
                break;
            case 2131231145:
                selectedOption = 1;
                updateOptionColors();
                break;
            case 2131231144:
                selectedOption = 2;
                updateOptionColors();
                break;
            case 2131231142:
                selectedOption = 3;
                updateOptionColors();
                break;
            case 2131231345:
                showEditDialog(2);
                break;
            case 2131231348:
                showEditDialog(3);
                break;
            // Opens the selection screen with type 2. The chosen PID comes back as a broadcast of
            // type 11, handled by displayReceiver, rather than as an activity result.
            case 2131231171: {
                Intent intent1 = new Intent(this, DashboardsSelectActivity.class);
                intent1.putExtra("type", 2);
                intent1.putExtra("pid", pidPid);
                intent1.putExtra("disId", displayId);
                startActivity(intent1);
                break;
            }
            case 2131231174:
                showEditDialog(4);
                break;
            case 2131231173:
                showEditDialog(5);
                break;
            // Switches to a sub-page in place; refreshPanels seeds its highlight from the
            // committed value.
            case 2131231170:
                pageMode = 3;
                refreshPanels();
                break;
            case 2131231169:
                pageMode = 4;
                refreshPanels();
                break;
            // What saving does depends on the current mode. When a check fails, a toast is shown
            // and the break leaves only the inner switch, so the screen stays open with the typed
            // values.
            case 2131232622:
                switch (pageMode) {
                    case 1: {
                        // Width must parse as a plain integer from 10 to 100 inclusive: "50"
                        // passes, while "5", "150", "12.5" and empty text are rejected.
                        if (isIntText(textWidth.getText().toString()) && NumberParser.parseIntOrZero(textWidth.getText().toString()) >= 10 && NumberParser.parseIntOrZero(textWidth.getText().toString()) <= 100) {
                        } else {
                            ToastUtil.showToastThrottled(this, getResources().getString(2131558689), Toast.LENGTH_SHORT);
                            break;
                        }
                        // Left and top must be numbers from 0 to 100 inclusive. Empty text passes
                        // isFloatText here and is turned into "0" just below.
                        if (isFloatText(textLeft.getText().toString()) && NumberParser.parseFloatOrZero(textLeft.getText().toString()) >= 0 && NumberParser.parseFloatOrZero(textLeft.getText().toString()) <= 100) {
                        } else {
                            ToastUtil.showToastThrottled(this, getResources().getString(2131558689), Toast.LENGTH_SHORT);
                            break;
                        }
                        if (isFloatText(textTop.getText().toString()) && NumberParser.parseFloatOrZero(textTop.getText().toString()) >= 0 && NumberParser.parseFloatOrZero(textTop.getText().toString()) <= 100) {
                        } else {
                            ToastUtil.showToastThrottled(this, getResources().getString(2131558689), Toast.LENGTH_SHORT);
                            break;
                        }

                        if (textWidth.getText().length() == 0) {
                            textWidth.setText("0");
                        }
                        // Empty left or top becomes "0" so that Float.parseFloat below receives a
                        // number.
                        if (textLeft.getText().length() == 0) {
                            textLeft.setText("0");
                        }
                        if (textTop.getText().length() == 0) {
                            textTop.setText("0");
                        }
                        DasTool.getOutInstance().upDateWidthById(displayId, Integer.parseInt(textWidth.getText().toString()));
                        // Mirrors the swap in refreshPanels: with an orientation other than 1, the
                        // left label goes to the stored top and the top label to the stored left.
                        if (orientation == 1) {
                            DasTool.getOutInstance().upDateLeftById(displayId, Float.parseFloat(textLeft.getText().toString()));
                            DasTool.getOutInstance().upDateTopById(displayId, Float.parseFloat(textTop.getText().toString()));
                        } else {
                            DasTool.getOutInstance().upDateTopById(displayId, Float.parseFloat(textLeft.getText().toString()));
                            DasTool.getOutInstance().upDateLeftById(displayId, Float.parseFloat(textTop.getText().toString()));
                        }
                        // Broadcast of type 10 with no extra key, sent after the store is updated.
                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 10);
                        sendBroadcast(intent);
                        finish();
                        break;
                    }
                    case 2: {
                        // Empty fields become "0" before the check, so leaving both empty gives 0
                        // and 0, which the check below rejects.
                        if (textMin.getText().length() == 0) {
                            textMin.setText("0");
                        }
                        if (textMax.getText().length() == 0) {
                            textMax.setText("0");
                        }
                        // Min must be strictly below max. For example, 0 and 100 is saved, while
                        // 50 and 50 is rejected. Text that is not a plain integer is rejected
                        // with the same message.
                        if (!isIntText(textMin.getText().toString()) || !isIntText(textMax.getText().toString())
                                || Integer.parseInt(textMin.getText().toString()) >= Integer.parseInt(textMax.getText().toString())) {
                            ToastUtil.showToastThrottled(this, getResources().getString(2131558690), Toast.LENGTH_SHORT);
                        } else {
                            // Stores the decimals and multiplier committed on the sub-pages
                            // together with min and max, so leaving this page without saving drops
                            // all four.
                            DasTool.getOutInstance().upDateNumById(displayId, floatNum);
                            DasTool.getOutInstance().upDateMulById(displayId, multiplierIndex);
                            int min = Integer.parseInt(textMin.getText().toString());
                            int max = Integer.parseInt(textMax.getText().toString());
                            DasTool.getOutInstance().upDateMinByiD(displayId, min);
                            DasTool.getOutInstance().upDateMaxByiD(displayId, max);
                            // Type 12 carries the page id of the stored display, read after the
                            // updates; type 13 is then sent with no "cn" extra.
                            Intent intent4 = new Intent("bluetooth---service---baseAllautophix");
                            intent4.putExtra("type", 12);
                            intent4.putExtra("disId", DasTool.getOutInstance().getById(displayId).getPageId());
                            sendBroadcast(intent4);

                            Intent intent5 = new Intent("bluetooth---service---baseAllautophix");
                            intent5.putExtra("type", 13);
                            sendBroadcast(intent5);

                            finish();
                        }
                        break;
                    }
                    case 3: {
                        // Only commits the pending decimals choice to the field; it reaches the
                        // store when the range page is saved.
                        floatNum = selectedOption;
                        // 返回系数页面
                        pageMode = 2;
                        refreshPanels();
                        break;
                    }
                    case 4: {
                        // Only commits the pending multiplier choice to the field; like floatNum,
                        // it is stored on the range save.
                        multiplierIndex = selectedLayer;
                        // 返回系数页面
                        pageMode = 2;
                        refreshPanels();
                        break;
                    }
                    case 5: {
                        //改样式
                        DasTool.getOutInstance().upDateStyleById(displayId, styleId);
                        // Type 12 carries the page id of the display so that receivers can act on
                        // that page after the style change.
                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 12);
                        intent.putExtra("disId", DasTool.getOutInstance().getById(displayId).getPageId());
                        sendBroadcast(intent);
                        finish();
                        break;
                    }
                }

                break;
            case 2131231339://编辑样式
                pageMode = 5;
                refreshPanels();
                break;
            // The menu rows switch modes in place rather than starting screens; refreshPanels then
            // loads the values for that mode.
            case 2131231340:
                pageMode = 2;
                refreshPanels();
                break;
            case 2131231343:
                pageMode = 1;
                refreshPanels();
                break;
            case 2131231341:
                showDeleteDialog();
                break;
            // Sends type 6 with "scrool" set to false, then type 35 with "idid" set to displayId,
            // then finishes, without asking for confirmation.
            case 2131232707: {
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 6);
                intent.putExtra("scrool", false);
                sendBroadcast(intent);

                Intent intent2 = new Intent("bluetooth---service---baseAllautophix");
                intent2.putExtra("type", 35);
                intent2.putExtra("idid", displayId);
                sendBroadcast(intent2);
                finish();
                break;
            }
            // Sends type 10 with "key" set to displayId and finishes; nothing is written to the
            // store here.
            case 2131231338: {
                Intent intent1 = new Intent("bluetooth---service---baseAllautophix");
                intent1.putExtra("type", 10);
                intent1.putExtra("key", displayId);
                sendBroadcast(intent1);
                finish();
                break;
            }
            // Each style row sets styleId to its own index and moves the selected marker; nothing
            // is stored until the mode 5 save. The row ids are not in style order, so this row is
            // style 3.
            case 2131231191:
                styleId = 3;
                imageStyle0.setImageResource(2131167065);
                imageStyle1.setImageResource(2131167065);
                imageStyle2.setImageResource(2131167065);
                imageStyle3.setImageResource(2131165505);
                imageStyle4.setImageResource(2131167065);
                break;
            case 2131231192:
                styleId = 0;
                imageStyle0.setImageResource(2131165505);
                imageStyle1.setImageResource(2131167065);
                imageStyle2.setImageResource(2131167065);
                imageStyle3.setImageResource(2131167065);
                imageStyle4.setImageResource(2131167065);
                break;
            case 2131231194:
                styleId = 1;
                imageStyle0.setImageResource(2131167065);
                imageStyle1.setImageResource(2131165505);
                imageStyle2.setImageResource(2131167065);
                imageStyle3.setImageResource(2131167065);
                imageStyle4.setImageResource(2131167065);
                break;
            case 2131231193:
                styleId = 2;
                imageStyle0.setImageResource(2131167065);
                imageStyle1.setImageResource(2131167065);
                imageStyle2.setImageResource(2131165505);
                imageStyle3.setImageResource(2131167065);
                imageStyle4.setImageResource(2131167065);
                break;
            case 2131231190:
                styleId = 4;
                imageStyle0.setImageResource(2131167065);
                imageStyle1.setImageResource(2131167065);
                imageStyle2.setImageResource(2131167065);
                imageStyle3.setImageResource(2131167065);
                imageStyle4.setImageResource(2131165505);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361834);
        Intent intent = getIntent();
        // A missing extra gives 0 for every field read here, so without "status" the screen opens
        // on the menu.
        displayId = intent.getLongExtra("DisplayId", 0L);
        style = intent.getIntExtra("style", 0);
        pidPid = intent.getIntExtra("pidpid", 0);
        pidMin = intent.getIntExtra("pidmin", 0);
        pidMax = intent.getIntExtra("pidmax", 0);
        floatNum = intent.getIntExtra("floatNum", 0);
        multiplierIndex = intent.getIntExtra("ischengoneqian", 0);
        pageMode = intent.getIntExtra("status", 0);

        orientation = VehicleConnectionManager.getInstance().computeOrientation(this);
        // Views must be bound before refreshPanels, which fills them and reads the store through
        // displayId.
        bindViews();
        refreshPanels();
    }

    /**
     * Returns true only when Integer.parseInt succeeds. Empty text, "1.5" and "3000000000", which
     * is beyond the int range, all return false; a leading sign such as "-5" is accepted.
     */
    private static boolean isIntText(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Unlike isIntText, empty text counts as valid here. Float.parseFloat also accepts forms such
     * as "1e1", which gives 10.0 and passes the range check, and "NaN", which fails it because
     * every comparison with NaN is false.
     */
    private static boolean isFloatText(String s) {
        if (s.length() == 0) {
            return true;
        }
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver call made in bindViews during onCreate.
        unregisterReceiver(displayReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, while the flag is still false. After a style screen
        // has been opened, coming back closes this screen instead of showing the menu again.
        if (returnFromStyle) {
            finish();
        }
    }
}
