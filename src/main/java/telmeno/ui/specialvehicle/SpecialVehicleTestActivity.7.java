package telmeno.ui.specialvehicle;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanServiceResetShow;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.HighlightTextAdapter;
import telmeno.ui.adapter.SelectableItemAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.TimeFormatUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;

/**
 * Special vehicle test activity.
 * Supports multi-level menu browsing, value input commands and result display.
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    // ==== Layout / title views ====
    private TextView stepTitle1;
    private RelativeLayout detailLayout;
    private RelativeLayout versionLayout;
    private TextView titleText;
    private TextView infoText;

    // ==== First-level list ====
    private ListView firstLevelList;
    private HighlightTextAdapter firstLevelAdapter;
    private ArrayList<SelectItem> firstLevelItems;

    // ==== Second-level list ====
    private TextView stepTitle2;
    private TextView hintText2;
    private ListViewNoDividingline listView2;
    private SelectableItemAdapter adapter2;
    private ArrayList<SelectItem> items2;

    // ==== Third-level list ====
    private TextView stepTitle3;
    private ListViewNoDividingline listView3;
    private SelectableItemAdapter adapter3;
    private ArrayList<SelectItem> items32;

    // ==== Fourth-level list ====
    private TextView stepTitle4;
    private ListViewNoDividingline fourthLevelList;
    private SelectableItemAdapter adapter4;
    private ArrayList<SelectItem> fourthLevelItems;

    // ==== Fifth-level list ====
    private TextView stepTitle5;
    private ListViewNoDividingline fifthLevelList;
    private SelectableItemAdapter adapter5;
    private ArrayList<SelectItem> fifthLevelItems;

    // ==== Help icons ====
    private ImageView helpIcon3;
    private ImageView helpIcon5;
    private ImageView helpIcon7;
    private ImageView helpIcon6;
    private ImageView helpIcon8;
    private ImageView helpIcon4;

    // ==== Selection state fields ====
    private int primaryId;
    private int secondId;
    private int selectedIndex3;
    private int fourthId;
    private int fifthId;
    private String firstSelectedCode;
    private String secondSelectedCode;
    private String stepValue3;
    private String helpName1;
    private String helpName2;
    private String helpName3;
    private String helpName4;
    private String currentTitle;
    /**
     * CS of the last entry read by updateListFromJson. It supplies the default position for the
     * next level.
     */
    private int csValue;

    // ==== Engine / round-trip control ====
    private boolean pendingRetry = false;
    private boolean busy = false;
    /**
     * Starts true and is cleared once the result dialog sends back 1011.
     */
    private boolean awaitingRefresh = true;
    private int commandCode = 0;
    private int commandValue = 0;
    private BeanSpecialVehicleCommon commonBean = new BeanSpecialVehicleCommon();

    // ==== Utilities ====
    private VehicleConnectionManager dialogHelper;
    private VehicleMessageHandler dataLoader;
    private NonCancelableDialog loadingDialog;
    /**
     * Chooses which branch of updateListFromJson runs. Levels 1 to 5 fill lists, and any other
     * value only reads entry 0.
     */
    private int menuLevel = 1;
    /**
     * When true, level-1 entries are shown in the second-level list and secondId marks their
     * selection.
     */
    private boolean singleMode = false;

    // ==== Result dialog ====
    private PopupDialog popupDialog;
    private View resultDialogView;
    private TextView resultCodeText;
    private TextView resultDetailText;
    private TextView resultStatusText;
    private ImageView resultIcon;
    private ImageView firstStatusIconA;
    private ImageView firstStatusIconB;
    private ImageView firstStatusIconC;
    private Button resultOkButton;

    // ==== Choice dialog ====
    private PopupDialog choiceDialog;
    private View divider;
    private View choiceDialogView;
    private TextView choiceMessageText;
    private RelativeLayout choiceRow1;
    private RelativeLayout choiceRow2;
    private RelativeLayout choiceRow3;
    private ImageView choiceIconOn;
    private ImageView choiceIconOff;
    /**
     * 0 until one of the choice dialog's option buttons sets it to 1 or 2.
     */
    private int dialogChoice = 0;
    private int testState = 0;

    private void showResultDialog() {
        // The dialog and its views are built on the first call only. Later calls reuse the cached
        // views and just refresh the three texts from commonBean.
        if (popupDialog == null) {
            popupDialog = new PopupDialog(this);
            resultDialogView = LayoutInflater.from(this)
                    .inflate(2131362011, null);
            resultCodeText = resultDialogView.findViewById(2131233899);
            resultDetailText = resultDialogView.findViewById(2131233896);
            resultStatusText = resultDialogView.findViewById(2131233897);
            resultIcon = resultDialogView.findViewById(2131231802);
            new FrameAnimator(resultIcon, getLoadingFrames(), 60, true);
            resultOkButton = resultDialogView.findViewById(2131230981);
            resultOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the data reports WU, pressing OK only records pendingRetry and the
                    // dialog stays open.
                    if (!commonBean.getDATA().getWU()) {
                        pendingRetry = true;
                    } else if (awaitingRefresh) {
                        awaitingRefresh = false;
                        pendingRetry = false;
                        dataLoader.sendBack1011();
                        if (popupDialog != null && popupDialog.isShowing()) {
                            popupDialog.dismiss();
                        }
                    }
                }
            });
            // String concatenation turns a null value into the text "null" instead of failing.
            resultCodeText.setText("" + commonBean.getDATA().getTT());
            resultDetailText.setText("" + commonBean.getDATA().getMSG());
            resultStatusText.setText(""
                    + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            VehicleConnectionManager.getInstance()
                    .showCustomDialog(popupDialog, false, resultDialogView, false);
        } else {
            // If the dialog is already visible, only the texts are refreshed. If it was dismissed,
            // it is shown again first.
            if (popupDialog.isShowing()) {
                resultCodeText.setText("" + commonBean.getDATA().getTT());
                resultDetailText.setText("" + commonBean.getDATA().getMSG());
                resultStatusText.setText(""
                        + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            } else {
                if (popupDialog.isShowing()) {
                    return;
                }
                popupDialog.show();
                resultCodeText.setText("" + commonBean.getDATA().getTT());
                resultDetailText.setText("" + commonBean.getDATA().getMSG());
                resultStatusText.setText(""
                        + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            }
        }
    }

    /**
     * A new dialog and view are built on every call. Nothing from a previous input dialog is
     * reused.
     */
    private void showValueInputDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View inputView = LayoutInflater.from(this)
                .inflate(2131362010, null);
        TextView dialogTitle = inputView.findViewById(2131233730);
        TextView dialogSubtitle = inputView.findViewById(2131233729);
        TextView dialogHint = inputView.findViewById(2131233728);
        dialogTitle.setText("" + getResources().getString(2131559276));
        dialogSubtitle.setText("" + dataLoader.getChannelDes2());
        dialogHint.setText("");
        final EditText etInput = inputView.findViewById(2131231382);
        etInput.setVisibility(View.VISIBLE);
        Button btnCancel = inputView.findViewById(2131230954);
        Button btnConfirm = inputView.findViewById(2131230956);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Surrounding spaces are trimmed, so " 42 " is read as 42. An empty or
                    // non-numeric string throws and is swallowed by the catch.
                    String inputStr = etInput.getText().toString().trim();
                    int value = Integer.valueOf(inputStr);
                    // Only 0 to 255 inclusive, the range of one unsigned byte, is accepted. Any
                    // other value returns with the dialog still open and no message.
                    if (value < 0 || value > 255) {
                        return;
                    }
                    // Both fields are set before message 709 is posted, so the handler sees this
                    // value and not an older one.
                    commandCode = 6;
                    commandValue = value;
                    uiHandler.sendEmptyMessage(709);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        VehicleConnectionManager.getInstance().showCustomDialog(dialog, true, inputView, true);
    }

    /**
     * Picks the selected entry for the current menu level, fills that level's list
     * and returns the selected entry's child items ("IS").
     */
    private JsonArray updateListFromJson(JsonArray jsonArray, JsonParser parser,
                                          int selectedId) {
        // The order within each level matters: a -1 index is first defaulted from csValue, which
        // still holds the CS read at the previous level, and only then is csValue overwritten with
        // this entry's CS for the next level. Calling levels out of order makes a default come
        // from the wrong parent.
        int level = menuLevel;
        // Levels must be filled in order 1 to 5, because each level titles its step with the STT
        // saved by the level above it (firstSelectedCode, secondSelectedCode, stepValue3,
        // currentTitle).
        if (level == 1) {
            // -1 means nothing chosen at this level yet. It becomes 0, or the parent's CS when
            // selectedId is 0. The resulting index must lie inside jsonArray, or get() throws.
            if (primaryId == -1) {
                primaryId = 0;
                if (selectedId == 0) {
                    primaryId = csValue;
                }
            }
            if (singleMode && secondId == -1) {
                secondId = 0;
            }
            int jsonElementIndex = primaryId;
            String jsonString = jsonArray.get(jsonElementIndex).toString();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
            // This is null when the chosen entry has no IS member, and the caller receives it
            // unchanged.
            JsonArray result = jsonObject.getAsJsonArray("IS");
            // A missing CS member makes get() return null, and a non-numeric one fails getAsInt.
            // Both end up as 0 here.
            try {
                csValue = jsonObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            // Gson cannot map a bare array onto the bean, so the array is wrapped to match its
            // DATA field. For example, [{"ID":3,"LB":"x"}] becomes {"DATA":[{"ID":3,"LB":"x"}]}.
            String jsonWrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow beanS = gson.fromJson(jsonWrapper,
                    BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean data = gson.fromJson(jsonString,
                    BeanServiceResetShow.DATABean.class);
            firstSelectedCode = "" + data.getSTT();
            // A help name of two characters or fewer is ignored. The earlier helpName1 and the
            // icon's visibility are then left as they were, not cleared.
            if (data.getMenuHelpName() != null && data.getMenuHelpName().length() > 2) {
                helpName1 = data.getMenuHelpName();
                helpIcon5.setVisibility(View.VISIBLE);
            }
            // In single mode, secondId is replaced by the entry's ID value rather than a list
            // position. The loop below still compares it against positions.
            if (selectedId == 0 && singleMode) {
                secondId = data.getID();
            }
            // Each call rebuilds this level's items from scratch and sets the adapter again. Items
            // are marked selected by list position, not by ID.
            firstLevelItems.clear();
            int idx = 0;
            while (idx < beanS.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(beanS.getDATA().get(idx).getID())
                        .setShow(beanS.getDATA().get(idx).getLB())
                        .setSelect(false);
                // Single mode marks the selection by secondId and shows the level-1 entries in the
                // second-level list instead of the first.
                if (!singleMode) {
                    if (idx == primaryId) {
                        item.setSelect(true);
                    }
                } else if (idx == secondId) {
                    item.setSelect(true);
                }
                firstLevelItems.add(item);
                ++idx;
            }
            if (!singleMode) {
                firstLevelAdapter.setItems(firstLevelItems);
                firstLevelList.setAdapter(firstLevelAdapter);
            } else {
                adapter2.setItems(firstLevelItems);
                listView2.setAdapter(adapter2);
            }
            return result;
        }

        int i;
        if (level == 2) {
            if (secondId == -1) {
                secondId = 0;
                if (selectedId == 0) {
                    secondId = csValue;
                }
            }
            int indexInt = secondId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle2.setText(firstSelectedCode);
            secondSelectedCode = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName2 = entryBean.getMenuHelpName();
                helpIcon6.setVisibility(View.VISIBLE);
            }
            items2.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == secondId) {
                    item.setSelect(true);
                }
                items2.add(item);
                ++i;
            }
            adapter2.setItems(items2);
            listView2.setAdapter(adapter2);
            return children;
        }
        if (level == 3) {
            if (selectedIndex3 == -1) {
                selectedIndex3 = 0;
                if (selectedId == 0) {
                    selectedIndex3 = csValue;
                }
            }
            int indexInt = selectedIndex3;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle3.setText(secondSelectedCode);
            stepValue3 = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName3 = entryBean.getMenuHelpName();
                helpIcon7.setVisibility(View.VISIBLE);
            }
            items32.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == selectedIndex3) {
                    item.setSelect(true);
                }
                items32.add(item);
                ++i;
            }
            adapter3.setItems(items32);
            listView3.setAdapter(adapter3);
            return children;
        }
        if (level == 4) {
            if (fourthId == -1) {
                fourthId = 0;
                if (selectedId == 0) {
                    fourthId = csValue;
                }
            }
            int indexInt = fourthId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle4.setText(stepValue3);
            currentTitle = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName4 = entryBean.getMenuHelpName();
                helpIcon8.setVisibility(View.VISIBLE);
            }
            fourthLevelItems.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == fourthId) {
                    item.setSelect(true);
                }
                fourthLevelItems.add(item);
                ++i;
            }
            adapter4.setItems(fourthLevelItems);
            fourthLevelList.setAdapter(adapter4);
            return children;
        }
        // Level 5 reads no STT or help name, so it sets no title for a deeper level and shows no
        // help icon.
        if (level == 5) {
            int indexInt;
            if (fifthId == -1) {
                fifthId = 0;
                if (selectedId == 0) {
                    fifthId = csValue;
                }
            }
            indexInt = fifthId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            stepTitle5.setText(currentTitle);
            fifthLevelItems.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == fifthId) {
                    item.setSelect(true);
                }
                fifthLevelItems.add(item);
                ++i;
            }
            adapter5.setItems(fifthLevelItems);
            fifthLevelList.setAdapter(adapter5);
            return children;
        }
        // Any other level: read the first entry without updating a list
        String entryJson = jsonArray.get(0).toString();
        JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
        JsonArray children = entryObject.getAsJsonArray("IS");
        try {
            csValue = entryObject.get("CS").getAsInt();
        } catch (Exception e) {
            csValue = 0;
        }
        new Gson().fromJson("{\"DATA\":" + jsonArray.toString() + "}", BeanServiceResetShow.class);
        return children;
    }

    private void initLoadingDialog() {
        // The loading dialog is created once. Later calls keep the existing instance.
        if (loadingDialog == null) {
            loadingDialog = dialogHelper.createLoadingDialog(loadingDialog, this);
        }
    }

    private void showChoiceDialog(String message, String secondLine, boolean isMulti) {
        if (choiceDialog == null) {
            choiceDialog = new PopupDialog(this);
            choiceDialogView = LayoutInflater.from(this)
                    .inflate(2131362012, null);
            choiceRow1 = choiceDialogView.findViewById(2131232774);
            choiceRow3 = choiceDialogView.findViewById(2131232773);
            choiceRow2 = choiceDialogView.findViewById(2131232772);
            choiceMessageText = choiceDialogView.findViewById(2131233983);
            choiceIconOn = choiceDialogView.findViewById(2131231595);
            choiceIconOff = choiceDialogView.findViewById(2131231594);
            new FrameAnimator(choiceIconOn,
                    dialogHelper.getCarIconIds(this), 50, true);
            new FrameAnimator(choiceIconOff,
                    dialogHelper.getMakeIconIds(this), 50, true);
            // testState is checked when the dialog is built and again on every later call, so the
            // icon follows the current state.
            if (testState == 4) {
                choiceIconOff.setVisibility(View.GONE);
                choiceIconOn.setVisibility(View.VISIBLE);
            } else {
                choiceIconOn.setVisibility(View.GONE);
                choiceIconOff.setVisibility(View.VISIBLE);
            }
            // The two option buttons only dismiss the dialog and record the choice in
            // dialogChoice. Acting on that choice is left to whoever reads the field.
            Button btnOption1 = choiceDialogView.findViewById(2131230956);
            Button btnConfirm = choiceDialogView.findViewById(2131230954);
            Button btnOption2 = choiceDialogView.findViewById(2131230955);
            btnOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceDialog.isShowing()) {
                        choiceDialog.dismiss();
                    }
                    dialogChoice = 1;
                }
            });
            btnOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceDialog.isShowing()) {
                        choiceDialog.dismiss();
                    }
                    dialogChoice = 2;
                }
            });
            // This button does not act directly. It opens a second confirmation, and only that
            // confirmation posts message 701.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupDialog confirmDialog = new PopupDialog(
                            SpecialVehicleTestActivity.this);
                    View confirmView = LayoutInflater.from(
                            SpecialVehicleTestActivity.this)
                            .inflate(2131361973, null);
                    TextView confirmText = confirmView.findViewById(2131233553);
                    confirmText.setText(""
                            + getResources().getString(2131558512));
                    Button confirmBtn = confirmView.findViewById(2131233546);
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Message 701 is posted 100 ms later. Both dialogs are dismissed right
                            // after posting.
                            uiHandler.sendEmptyMessageDelayed(701, 100L);
                            confirmDialog.dismiss();
                            if (choiceDialog.isShowing()) {
                                choiceDialog.dismiss();
                            }
                        }
                    });
                    Button cancelBtn = confirmView.findViewById(2131233545);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes only the confirmation and leaves the choice dialog
                            // open.
                            confirmDialog.dismiss();
                        }
                    });
                    dialogHelper.showCustomDialog(confirmDialog, true, confirmView, true);
                }
            });
            choiceMessageText.setText(secondLine);
            // isMulti shows rows 1 and 2 and hides row 3. Otherwise only row 3 is shown.
            if (isMulti) {
                choiceRow1.setVisibility(View.VISIBLE);
                choiceRow2.setVisibility(View.VISIBLE);
                choiceRow3.setVisibility(View.GONE);
            } else {
                choiceRow1.setVisibility(View.GONE);
                choiceRow2.setVisibility(View.GONE);
                choiceRow3.setVisibility(View.VISIBLE);
            }
            VehicleConnectionManager.getInstance()
                    .showCustomDialog(choiceDialog, false, choiceDialogView, false);
        } else {
            // A dialog that is already showing is updated in place. A dismissed one is shown again
            // first, then updated.
            if (choiceDialog.isShowing()) {
                choiceMessageText.setText(secondLine);
                if (isMulti) {
                    choiceRow1.setVisibility(View.VISIBLE);
                    choiceRow2.setVisibility(View.VISIBLE);
                    choiceRow3.setVisibility(View.GONE);
                } else {
                    choiceRow1.setVisibility(View.GONE);
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.VISIBLE);
                }
                if (testState == 4) {
                    choiceIconOff.setVisibility(View.GONE);
                    choiceIconOn.setVisibility(View.VISIBLE);
                } else {
                    choiceIconOn.setVisibility(View.GONE);
                    choiceIconOff.setVisibility(View.VISIBLE);
                }
            } else {
                if (choiceDialog.isShowing()) {
                    return;
                }
                choiceDialog.show();
                choiceMessageText.setText(secondLine);
                if (isMulti) {
                    choiceRow1.setVisibility(View.VISIBLE);
                    choiceRow2.setVisibility(View.VISIBLE);
                    choiceRow3.setVisibility(View.GONE);
                } else {
                    choiceRow1.setVisibility(View.GONE);
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.VISIBLE);
                }
                if (testState == 4) {
                    choiceIconOff.setVisibility(View.GONE);
                    choiceIconOn.setVisibility(View.VISIBLE);
                } else {
                    choiceIconOn.setVisibility(View.GONE);
                    choiceIconOff.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
