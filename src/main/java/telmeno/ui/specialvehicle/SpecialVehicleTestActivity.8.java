package telmeno.ui.specialvehicle;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.AnimatedMenuAdapter;
import telmeno.ui.adapter.HighlightTextAdapter;
import telmeno.ui.adapter.SelectableItemAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.LogUtils;
import java.util.ArrayList;

/**
 * Screen that steps through up to five levels of selection lists and handles the back key
 * according to the current dialog code. It is its own click listener, which is how the start
 * button's clicks are received.
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private LinearLayout groupBackgroundC;
    private LinearLayout panelSecond;
    private ImageView imageSectionA;
    private LinearLayout panelThird;
    private LinearLayout contentLayout;
    private View chartLayout;
    private ImageView imageSectionB;
    private LinearLayout panelFourth;
    private ImageView imageSectionC;
    private LinearLayout panelFifth;
    private RelativeLayout levelPanel;
    private TextView secondLevelTitle;
    private TextView thirdLevelTitle;
    private LinearLayout groupBackgroundA;
    private TextView fourthLevelTitle;
    private TextView fifthLevelTitle;
    private ListViewNoDividingline listView2;
    private ListViewNoDividingline listView3;
    private ListViewNoDividingline fourthLevelList;
    private RelativeLayout firstRowA;
    private ListViewNoDividingline fifthLevelList;
    private RelativeLayout firstRowB;
    private ListView firstLevelList;
    private SelectableItemAdapter adapter2;
    private SelectableItemAdapter adapter3;
    private SelectableItemAdapter adapter4;
    private ImageView firstStatusIconA;
    private SelectableItemAdapter adapter5;
    private AnimatedMenuAdapter menuAdapter;
    private ImageView firstStatusIconB;
    private HighlightTextAdapter firstLevelAdapter;
    private View dividerView1;
    private ArrayList<SelectItem> firstLevelItems;
    private View dividerView2;
    private ArrayList<SelectItem> items2;
    private ArrayList<SelectItem> items32;
    private ArrayList<SelectItem> fourthLevelItems;
    private ArrayList<SelectItem> fifthLevelItems;
    /**
     * Selected position per level, -1 when nothing is chosen. A click at one level resets every
     * deeper level to -1 before refreshLists runs.
     */
    private int primaryId;
    private int secondId;
    private int selectedIndex3;
    private TextView connectVehicle;
    private int fourthId;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> allIsItems;
    private int fifthId;
    private int screenType;
    private String selectionLabel1;
    private VehicleConnectionManager dialogHelper;
    private String selectionLabel2;
    private VehicleMessageHandler dataLoader;
    private String selectionLabel3;
    private TextView mTitleText;
    private String selectionLabel4;
    private String selectionLabel5;
    private String selectionLabel6;
    private ImageView fourthStatusIconA;
    private String selectionLabel7;
    private ImageView fourthStatusIconB;
    private String selectionLabel8;
    private LinearLayout headerPanel;
    private ImageView fourthStatusIconC;
    private ImageView secondLevelIcon;
    private View listLayout;
    private ImageView backIcon;
    private ImageView thirdLevelIcon;
    private ListView mainList;
    private ImageView categoryIcon;
    private ImageView fourthLevelIcon;
    private LinearLayout groupBackgroundD;
    private ImageView fifthLevelIcon;
    private ImageView levelPanelIcon;
    private Button actionButton;
    private RelativeLayout titleBar;
    private ImageView thirdStatusIconA;
    private ImageView thirdStatusIconB;
    private ImageView thirdStatusIconC;
    private Button startButton;
    private boolean started = false;
    private int selectedIndex = 0;
    /**
     * Chooses the back-key behaviour in dispatchPendingAction. The default 0 is not a listed code,
     * so it falls to the superclass back handling.
     */
    private int dialogCode = 0;
    private boolean resetRequested = false;
    private int pendingSelection = 0;
    private int listMode = 0;
    private boolean overlayVisible = false;
    /**
     * Holds 1, 2 or 3: which menu function updateStepIcons last marked as active on pages 2 to 4.
     */
    private int activeIndicator = 1;
    private int dialogChoice = 0;
    private boolean canContinue = true;
    private int continueIndex = 0;

    /**
     * Binds the five level lists and their adapters, hides every level panel, and resets all
     * selections to -1 and all labels to empty. The list, icon and start-button listeners are also
     * attached here. The fields it assigns are dereferenced by those listeners, so this has to run
     * before any of them can fire.
     */
    private void initLevelViews(Context context) {
        levelPanel = (RelativeLayout) findViewById(2131232982);
        panelSecond = (LinearLayout) findViewById(2131232984);
        panelThird = (LinearLayout) findViewById(2131232983);
        panelFourth = (LinearLayout) findViewById(2131232981);
        panelFifth = (LinearLayout) findViewById(2131232980);
        // Every level panel starts hidden, whatever the layout declares.
        levelPanel.setVisibility(View.GONE);
        panelSecond.setVisibility(View.GONE);
        panelThird.setVisibility(View.GONE);
        panelFourth.setVisibility(View.GONE);
        panelFifth.setVisibility(View.GONE);
        levelPanelIcon = (ImageView) findViewById(2131232979);
        secondLevelTitle = (TextView) findViewById(2131232993);
        thirdLevelTitle = (TextView) findViewById(2131232992);
        fourthLevelTitle = (TextView) findViewById(2131232991);
        fifthLevelTitle = (TextView) findViewById(2131232990);
        firstLevelList = (ListView) findViewById(2131232987);
        listView2 = (ListViewNoDividingline) findViewById(2131232989);
        listView3 = (ListViewNoDividingline) findViewById(2131232988);
        fourthLevelList = (ListViewNoDividingline) findViewById(2131232986);
        fifthLevelList = (ListViewNoDividingline) findViewById(2131232985);
        firstLevelAdapter = new HighlightTextAdapter(context);
        adapter2 = new SelectableItemAdapter(context);
        adapter3 = new SelectableItemAdapter(context);
        adapter4 = new SelectableItemAdapter(context);
        adapter5 = new SelectableItemAdapter(context);
        firstLevelItems = new ArrayList<>();
        items2 = new ArrayList<>();
        items32 = new ArrayList<>();
        fourthLevelItems = new ArrayList<>();
        fifthLevelItems = new ArrayList<>();
        // -1 means no item chosen at that level. Item clicks store the 0-based list position.
        primaryId = -1;
        secondId = -1;
        selectedIndex3 = -1;
        fourthId = -1;
        fifthId = -1;
        selectionLabel1 = "";
        selectionLabel2 = "";
        selectionLabel3 = "";
        selectionLabel4 = "";
        selectionLabel5 = "";
        selectionLabel6 = "";
        selectionLabel7 = "";
        selectionLabel8 = "";
        secondLevelIcon = (ImageView) findViewById(2131232978);
        thirdLevelIcon = (ImageView) findViewById(2131232977);
        fourthLevelIcon = (ImageView) findViewById(2131232976);
        fifthLevelIcon = (ImageView) findViewById(2131232975);
        // Each level icon reports its own level number, 2 to 5. The first level has no icon
        // listener.
        secondLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.handleLevelIconClick(2);
            }
        });
        thirdLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.handleLevelIconClick(3);
            }
        });
        fourthLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.handleLevelIconClick(4);
            }
        });
        fifthLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.handleLevelIconClick(5);
            }
        });
        firstLevelAdapter.setItems(firstLevelItems);
        firstLevelList.setAdapter(firstLevelAdapter);
        adapter2.setItems(items2);
        listView2.setAdapter(adapter2);
        adapter3.setItems(items32);
        listView3.setAdapter(adapter3);
        adapter4.setItems(fourthLevelItems);
        fourthLevelList.setAdapter(adapter4);
        adapter5.setItems(fifthLevelItems);
        fifthLevelList.setAdapter(adapter5);
        // Selecting a level clears the selections of all deeper levels
        firstLevelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpecialVehicleTestActivity.this.primaryId = position;
                SpecialVehicleTestActivity.this.secondId = -1;
                SpecialVehicleTestActivity.this.selectedIndex3 = -1;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.refreshLists(1);
            }
        });
        // The first list is a plain ListView and uses the AdapterView listener. The deeper lists
        // use the ListViewNoDividingline listener, whose last argument is the clicked item rather
        // than a row id.
        listView2.setOnItemClickListener(new ListViewNoDividingline.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.secondId = position;
                SpecialVehicleTestActivity.this.selectedIndex3 = -1;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.refreshLists(1);
            }
        });
        listView3.setOnItemClickListener(new ListViewNoDividingline.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.selectedIndex3 = position;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.refreshLists(1);
            }
        });
        fourthLevelList.setOnItemClickListener(new ListViewNoDividingline.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.fourthId = position;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.refreshLists(1);
            }
        });
        fifthLevelList.setOnItemClickListener(new ListViewNoDividingline.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                // The deepest level has nothing below it to clear.
                SpecialVehicleTestActivity.this.fifthId = position;
                SpecialVehicleTestActivity.this.refreshLists(1);
            }
        });
        (startButton = (Button) findViewById(2131233494)).setOnClickListener(this);
    }

    // Updates the status icons of the given page from the menu function states (-1 hides the icon)
    private void updateStepIcons(int index) {
        // Only pages 1 to 4 are handled; any other index changes nothing. Within a page, a
        // function state other than -1, 1, 2 or 3 leaves that icon's visibility and image exactly
        // as the previous call left them.
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    // On pages 3 and 4, state 3 marks the active function. It sets activeIndicator
                    // and swaps the group background, choosing between two drawables by whether
                    // screenType is 1. The three checks run in order, so when several functions
                    // are in state 3 the last one wins. For example, if the first and third are
                    // both 3, activeIndicator ends at 3 with the third background. If none is 3,
                    // activeIndicator and the background keep whatever they held before.
                    if (index == 4) {
                        int fourImgId1 = dataLoader.getFirstMenuFunId();
                        if (fourImgId1 != -1) {
                            if (fourImgId1 != 1) {
                                if (fourImgId1 != 2) {
                                    if (fourImgId1 == 3) {
                                        fourthStatusIconA.setVisibility(View.VISIBLE);
                                        fourthStatusIconA.setImageResource(2131166169);
                                        activeIndicator = 1;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166162);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166163);
                                        }
                                    }
                                } else {
                                    fourthStatusIconA.setVisibility(View.VISIBLE);
                                    fourthStatusIconA.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconA.setVisibility(View.VISIBLE);
                                fourthStatusIconA.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconA.setVisibility(View.GONE);
                        }
                        int fourImgId2 = dataLoader.getSecondMenuFunId();
                        if (fourImgId2 != -1) {
                            if (fourImgId2 != 1) {
                                if (fourImgId2 != 2) {
                                    if (fourImgId2 == 3) {
                                        fourthStatusIconB.setVisibility(View.VISIBLE);
                                        fourthStatusIconB.setImageResource(2131166169);
                                        activeIndicator = 2;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166166);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166167);
                                        }
                                    }
                                } else {
                                    fourthStatusIconB.setVisibility(View.VISIBLE);
                                    fourthStatusIconB.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconB.setVisibility(View.VISIBLE);
                                fourthStatusIconB.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconB.setVisibility(View.GONE);
                        }
                        int fourImgId3 = dataLoader.getThirdMenuFunId();
                        if (fourImgId3 != -1) {
                            if (fourImgId3 != 1) {
                                if (fourImgId3 != 2) {
                                    if (fourImgId3 == 3) {
                                        fourthStatusIconC.setVisibility(View.VISIBLE);
                                        fourthStatusIconC.setImageResource(2131166169);
                                        activeIndicator = 3;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166164);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166165);
                                        }
                                    }
                                } else {
                                    fourthStatusIconC.setVisibility(View.VISIBLE);
                                    fourthStatusIconC.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconC.setVisibility(View.VISIBLE);
                                fourthStatusIconC.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconC.setVisibility(View.GONE);
                        }
                    }
                } else {
                    int thirdImgId1 = dataLoader.getFirstMenuFunId();
                    if (thirdImgId1 != -1) {
                        if (thirdImgId1 != 1) {
                            if (thirdImgId1 != 2) {
                                if (thirdImgId1 == 3) {
                                    thirdStatusIconA.setVisibility(View.VISIBLE);
                                    thirdStatusIconA.setImageResource(2131166169);
                                    activeIndicator = 1;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166162);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166163);
                                    }
                                }
                            } else {
                                thirdStatusIconA.setVisibility(View.VISIBLE);
                                thirdStatusIconA.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconA.setVisibility(View.VISIBLE);
                            thirdStatusIconA.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconA.setVisibility(View.GONE);
                    }
                    int thirdImgId2 = dataLoader.getSecondMenuFunId();
                    if (thirdImgId2 != -1) {
                        if (thirdImgId2 != 1) {
                            if (thirdImgId2 != 2) {
                                if (thirdImgId2 == 3) {
                                    thirdStatusIconB.setVisibility(View.VISIBLE);
                                    thirdStatusIconB.setImageResource(2131166169);
                                    activeIndicator = 2;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166166);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166167);
                                    }
                                }
                            } else {
                                thirdStatusIconB.setVisibility(View.VISIBLE);
                                thirdStatusIconB.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconB.setVisibility(View.VISIBLE);
                            thirdStatusIconB.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconB.setVisibility(View.GONE);
                    }
                    int thirdImgId3 = dataLoader.getThirdMenuFunId();
                    if (thirdImgId3 != -1) {
                        if (thirdImgId3 != 1) {
                            if (thirdImgId3 != 2) {
                                if (thirdImgId3 == 3) {
                                    thirdStatusIconC.setVisibility(View.VISIBLE);
                                    thirdStatusIconC.setImageResource(2131166169);
                                    activeIndicator = 3;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166164);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166165);
                                    }
                                }
                            } else {
                                thirdStatusIconC.setVisibility(View.VISIBLE);
                                thirdStatusIconC.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconC.setVisibility(View.VISIBLE);
                            thirdStatusIconC.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconC.setVisibility(View.GONE);
                    }
                }
            } else {
                // Page 2 does not follow pages 3 and 4. Here state 2 marks the active function and
                // sets activeIndicator and the background, while state 3 only shows a different
                // image.
                int fourImgId3 = dataLoader.getFirstMenuFunId();
                if (fourImgId3 != -1) {
                    if (fourImgId3 != 1) {
                        if (fourImgId3 != 2) {
                            if (fourImgId3 == 3) {
                                imageSectionA.setVisibility(View.VISIBLE);
                                imageSectionA.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionA.setVisibility(View.VISIBLE);
                            imageSectionA.setImageResource(2131166172);
                            activeIndicator = 1;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166162);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166163);
                            }
                        }
                    } else {
                        imageSectionA.setVisibility(View.VISIBLE);
                        imageSectionA.setImageResource(2131166174);
                    }
                } else {
                    imageSectionA.setVisibility(View.GONE);
                }
                int fourImgId4 = dataLoader.getSecondMenuFunId();
                if (fourImgId4 != -1) {
                    if (fourImgId4 != 1) {
                        if (fourImgId4 != 2) {
                            if (fourImgId4 == 3) {
                                imageSectionB.setVisibility(View.VISIBLE);
                                imageSectionB.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionB.setVisibility(View.VISIBLE);
                            imageSectionB.setImageResource(2131166172);
                            activeIndicator = 2;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166166);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166167);
                            }
                        }
                    } else {
                        imageSectionB.setVisibility(View.VISIBLE);
                        imageSectionB.setImageResource(2131166174);
                    }
                } else {
                    imageSectionB.setVisibility(View.GONE);
                }
                int fourImgId5 = dataLoader.getThirdMenuFunId();
                if (fourImgId5 != -1) {
                    if (fourImgId5 != 1) {
                        if (fourImgId5 != 2) {
                            if (fourImgId5 == 3) {
                                imageSectionC.setVisibility(View.VISIBLE);
                                imageSectionC.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionC.setVisibility(View.VISIBLE);
                            imageSectionC.setImageResource(2131166172);
                            activeIndicator = 3;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166164);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166165);
                            }
                        }
                    } else {
                        imageSectionC.setVisibility(View.VISIBLE);
                        imageSectionC.setImageResource(2131166174);
                    }
                } else {
                    imageSectionC.setVisibility(View.GONE);
                }
            }
        } else {
            // Page 1 has just two rows, fed by the second and third menu functions; the first menu
            // function is not read here. A state of -1 hides the icon and makes the row
            // unclickable. States 1, 2 and 3 show it and make the row clickable. Any other state
            // leaves both as they were. This page never touches activeIndicator or a background.
            int fourImgId2 = dataLoader.getSecondMenuFunId();
            if (fourImgId2 != -1) {
                if (fourImgId2 != 1) {
                    if (fourImgId2 != 2) {
                        if (fourImgId2 == 3) {
                            firstStatusIconA.setVisibility(View.VISIBLE);
                            firstStatusIconA.setImageResource(2131166168);
                            firstRowA.setClickable(true);
                        }
                    } else {
                        firstStatusIconA.setVisibility(View.VISIBLE);
                        firstStatusIconA.setImageResource(2131166171);
                        firstRowA.setClickable(true);
                    }
                } else {
                    firstStatusIconA.setVisibility(View.VISIBLE);
                    firstStatusIconA.setImageResource(2131166174);
                    firstRowA.setClickable(true);
                }
            } else {
                firstStatusIconA.setVisibility(View.GONE);
                firstRowA.setClickable(false);
            }
            int fourImgId1 = dataLoader.getThirdMenuFunId();
            if (fourImgId1 != -1) {
                if (fourImgId1 != 1) {
                    if (fourImgId1 != 2) {
                        if (fourImgId1 == 3) {
                            firstStatusIconB.setVisibility(View.VISIBLE);
                            firstStatusIconB.setImageResource(2131166168);
                            firstRowB.setClickable(true);
                        }
                    } else {
                        firstStatusIconB.setVisibility(View.VISIBLE);
                        firstStatusIconB.setImageResource(2131166171);
                        firstRowB.setClickable(true);
                    }
                } else {
                    firstStatusIconB.setVisibility(View.VISIBLE);
                    firstStatusIconB.setImageResource(2131166174);
                    firstRowB.setClickable(true);
                }
            } else {
                firstStatusIconB.setVisibility(View.GONE);
                firstRowB.setClickable(false);
            }
        }
    }

    // Handles the back key according to the current dialog code
    private void dispatchPendingAction() {
        int code = dialogCode;
        // Codes 2001 and 2002 swallow the back key without doing anything, and 2004 and 2005 only
        // log. None of them reaches the superclass back handling.
        if (code != 2001 && code != 2002) {
            if (code != 2004) {
                if (code != 2005) {
                    switch (code) {
                        case 1000:
                            dataLoader.sendReturnData(0);
                            break;
                        case 1001:
                            dataLoader.sendUt1001Back();
                            break;
                        case 1002:
                            {
                                // A visible chart overlay is closed first and the press ends
                                // there. Only a back press with no overlay showing goes on to post
                                // the message, so leaving this state can take two presses.
                                if (overlayVisible) {
                                    overlayVisible = false;
                                    chartLayout.setVisibility(View.GONE);
                                    break;
                                }
                                // Unlike code 1003, this path also resets listMode to 0 before
                                // posting its message.
                                listMode = 0;
                                uiHandler.sendEmptyMessage(703);
                                break;
                            }
                        case 1003:
                            {
                                if (overlayVisible) {
                                    overlayVisible = false;
                                    chartLayout.setVisibility(View.GONE);
                                    break;
                                }
                                uiHandler.sendEmptyMessage(705);
                                break;
                            }
                        case 1004:
                            dataLoader.sendBack1004();
                            break;
                        case 1005:
                            dataLoader.sendDtcBack1005(0, 0);
                            break;
                        case 1006:
                            {
                                LogUtils.logDebug("点击了返回键:" + dataLoader.isWuFlag());
                                // Back on this code asks for confirmation instead of acting at
                                // once. Nothing is sent unless the confirm button is pressed, and
                                // the other button only closes the dialog.
                                PopupDialog dialog = new PopupDialog(this);
                                View view = LayoutInflater.from(this).inflate(2131361973, null);
                                ((TextView) view.findViewById(2131233553)).setText(getResources().getString(2131559383));
                                ((Button) view.findViewById(2131233546)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Confirm sends through dataLoader when isWuFlag is set.
                                        // Otherwise it sets resetRequested with pendingSelection 0
                                        // and then sends key 0 through dialogHelper. The two
                                        // fields are assigned before the key is sent.
                                        if (SpecialVehicleTestActivity.this.dataLoader.isWuFlag()) {
                                            SpecialVehicleTestActivity.this.dataLoader.sendUt1006Click(0);
                                        } else {
                                            SpecialVehicleTestActivity.this.pendingSelection = 0;
                                            SpecialVehicleTestActivity.this.resetRequested = true;
                                            SpecialVehicleTestActivity.this.dialogHelper.sendKeyButtons(0);
                                        }
                                    }
                                });
                                ((Button) view.findViewById(2131233545)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialogHelper.showCustomDialog(dialog, true, view, true);
                                break;
                            }
                        case 1007:
                            dataLoader.sendBack1007(0);
                            break;
                        case 1008:
                            // This only records the choice; nothing is sent and the activity stays
                            // open.
                            dialogChoice = 2;
                            break;
                        case 1009:
                        // These codes consume the back key with no action, so the screen stays as
                        // it is.
                        case 1011:
                        case 1012:
                        case 1013:
                        case 1015:
                        case 1017:
                            break;
                        case 1010:
                            dataLoader.sendSelectPids1010(allIsItems, 0);
                            break;
                        case 1014:
                            // As with 1006, the result depends on a dataLoader flag. Without the
                            // flag nothing is sent: continuing is blocked and continueIndex goes
                            // back to 0.
                            if (dataLoader.isLastWuFlag()) {
                                dataLoader.sendUt1014Click(0);
                                break;
                            }
                            canContinue = false;
                            continueIndex = 0;
                            break;
                        case 1016:
                            // The selection sent here is an empty list, while 1018 below passes
                            // null. Both pass 0 as the first argument, as most sends in this
                            // method do.
                            dataLoader.sendSelectPids1016(0, new ArrayList<>());
                            break;
                        case 1018:
                            dataLoader.sendSelectedPids1018(0, null);
                            break;
                        default:
                            // Only codes not listed in this switch, including the initial 0, fall
                            // back to the superclass back handling.
                            super.onBackPressed();
                            break;
                    }
                } else {
                    LogUtils.logDebug("点击2005返回");
                }
            } else {
                LogUtils.logDebug("点击2004返回");
            }
        }
    }
}
