package telmeno.ui.specialvehicle;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.AnimatedMenuAdapter;
import telmeno.ui.adapter.BsItemAdapter;
import telmeno.ui.adapter.IconItemAdapter;
import telmeno.ui.adapter.IdDescriptionAdapter;
import telmeno.ui.adapter.MenuHelpAdapter;
import telmeno.ui.adapter.ShowTextAdapter;
import telmeno.ui.adapter.SpecialCommonAdapter;
import telmeno.ui.adapter.SpecialDetailAdapter;
import telmeno.ui.adapter.SpecialItemAdapter;
import telmeno.ui.adapter.SpecialItemAdapter2;
import telmeno.ui.adapter.SpecialVehicleAdapter2;
import telmeno.ui.adapter.SpecialVehicleAdapter3;
import telmeno.ui.adapter.SpecialVersionAdapter;
import telmeno.ui.adapter.VehicleInfoAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

/**
 * This activity is the click listener for most of its buttons and the TextWatcher for both
 * selectSearchEdit and searchEdit. Its callbacks therefore receive events from many sources.
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private RelativeLayout infoPage;
    private RelativeLayout layoutItemSecond;
    private TextView moduleValueTextLand;
    private View streamDividerLand;
    private TextView dtcCountText;
    private ShowTextAdapter searchAdapterResult;
    private Button rightActionButton;
    private RelativeLayout bsPage;
    private RelativeLayout layoutItemThird;
    private TextView moduleUnitTextLand;
    private LinearLayout streamButtons;
    private TextView dtcStateText;
    private ArrayList<SelectItem> searchItemsFirst;
    private LinearLayout functionButtons;
    private RelativeLayout versionPage;
    private RelativeLayout layoutItemFourth;
    private TextView moduleTitleText;
    private TextView dtcInfoText;
    private ArrayList<SelectItem> searchItemsSecond;
    private RelativeLayout otherPage;
    private LinearLayout subOptionButtons;
    private TextView moduleTitleTextLand;
    private ImageView dtcLeftIcon;
    private ArrayList<SelectItem> searchItemsThird;
    private LinearLayout menuContainer;
    private RelativeLayout subOptionFirst;
    private RelativeLayout moduleActionLayout;
    private ImageView dtcRightIcon;
    private ArrayList<SelectItem> searchItemsFourth;
    private LinearLayout dtcContainer;
    private RelativeLayout subOptionSecond;
    private RelativeLayout moduleActionLayoutLand;
    private ImageView dtcMiddleIcon;
    private ArrayList<SelectItem> searchItemsAll;
    private ListView menuList;
    private RelativeLayout subOptionThird;
    private TextView hintText;
    private RelativeLayout dtcEmptyLayout;
    /**
     * searchItemsFiltered backs the result list while search text is present; searchItemsAll backs
     * it otherwise.
     */
    private ArrayList<SelectItem> searchItemsFiltered;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> listItemsIs;
    private TextView subOptionFirstText;
    private TextView hintTextLand;
    private View dtcDivider;
    private EditText searchEdit;
    private SpecialVehicleAdapter2 adapterItems;
    private TextView subOptionSecondText;
    private ListViewNoDividingline versionList;
    private View dtcDividerLand;
    private ImageView searchClearIcon;
    private TextView titleText;
    private TextView subOptionThirdText;
    private RecyclerView versionRecycler;
    private LinearLayout dtcButtons;
    private View searchDivider;
    private RelativeLayout leftButtonLayout;
    private ScrollView optionScroll;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private View searchDividerLand;
    private RelativeLayout rightButtonLayout;
    private RelativeLayout scrollOptionFirst;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> versionBsItems;
    private View dtcFooterDivider;
    private LinearLayout searchTabs;
    private View menuDivider;
    private RelativeLayout scrollOptionSecond;
    private VehicleInfoAdapter versionAdapter;
    private View dtcFooterDividerLand;
    private LinearLayout searchTabsLand;
    private View menuOptionDivider;
    private RelativeLayout scrollOptionThird;
    private SpecialVersionAdapter versionBsAdapter;
    private RelativeLayout dtcLeftLayoutLand;
    private RelativeLayout searchTabFirst;
    private View menuOptionDividerLand;
    private TextView scrollOptionFirstText;
    private RelativeLayout versionLeftLayout;
    private RelativeLayout dtcRightLayoutLand;
    private RelativeLayout searchTabSecond;
    private RelativeLayout functionOneLayout;
    private TextView scrollOptionSecondText;
    private RelativeLayout versionRightLayout;
    private ListView infoList;
    private RelativeLayout searchTabThird;
    private RelativeLayout functionFourLayout;
    private TextView scrollOptionThirdText;
    private TextView versionTitleText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> infoItems;
    private RelativeLayout searchTabFourth;
    private RelativeLayout functionFiveLayout;
    private IconItemAdapter adapterMenu;
    private TextView versionValueText;
    private SpecialItemAdapter2 infoAdapter;
    private RelativeLayout searchTabFirstLand;
    private RelativeLayout functionTwoLayout;
    private TextView versionInfoText;
    private RelativeLayout actuatorLeftLayout;
    private BeanSpecialVehicleCommon.DATABean.INSBean insBean;
    private RelativeLayout searchTabSecondLand;
    private RelativeLayout functionThreeLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> moduleItems;
    private ImageView versionLeftIcon;
    private RelativeLayout actuatorRightLayout;
    private BeanSpecialVehicleCommon.DATABean.SESBean sesBean;
    private RelativeLayout searchTabThirdLand;
    private RelativeLayout functionOneLayoutLand;
    private AnimatedMenuAdapter moduleAdapter;
    private ImageView versionRightIcon;
    private RelativeLayout actuatorMiddleLayout;
    private RelativeLayout searchTabFourthLand;
    private RelativeLayout functionFourLayoutLand;
    private View versionDividerTop;
    private TextView actuatorTitleText;
    private ListView searchListFirst;
    private RelativeLayout functionFiveLayoutLand;
    private View versionDividerMiddle;
    private ListView actuatorList;
    private ListView searchListSecond;
    private RelativeLayout functionTwoLayoutLand;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> moduleBsItems;
    private View versionDividerBottom;
    private SpecialDetailAdapter actuatorAdapter;
    private ListView searchListThird;
    private RelativeLayout functionThreeLayoutLand;
    private View listDivider;
    private RelativeLayout versionBackLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorItems;
    private ListView searchListFourth;
    private TextView firstFunctionText;
    private View listDividerLand;
    private ImageView selectAllIcon;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorSelectedItems;
    private ListView searchListResult;
    private TextView secondFunctionText;
    private ListView moduleList;
    private RelativeLayout selectAllLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorAllItems;
    private ListView searchListFirstLand;
    private TextView thirdFunctionText;
    private ListView moduleListLand;
    private EditText selectSearchEdit;
    private ListView searchListSecondLand;
    private TextView fourthFunctionText;
    private ImageView scanAnimIcon;
    private ListView searchListThirdLand;
    private TextView fifthFunctionText;
    private ImageView loadAnimIcon;
    private ListView selectList;
    private ListView searchListFourthLand;
    private TextView sixthFunctionText;
    private ImageView tabIndicator;
    /**
     * An entry's ID is its index in this list. The filtered select list relies on that to write
     * its toggles back.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems;
    private RelativeLayout actuatorOptionFirst;
    private ListView searchListResultLand;
    private int screenType;
    private View functionDivider;
    private ImageView tabMarker;
    private SpecialCommonAdapter selectAdapter;
    private TextView searchTabFirstText;
    private ImageView tabMarkerLand;

    /**
     * This method binds every page's views and wires their listeners. dataLoader is assigned first
     * because many listeners call it. Both portrait ("Land"-suffixed) and landscape views are
     * wired to the same handlers so either orientation behaves alike. insBean and sesBean are
     * created before initData runs.
     */
    private void initViews() {
        dialogHelper = VehicleConnectionManager.getInstance();
        dataLoader = VehicleMessageHandler.getInstance();
        dialogHelper.attachActivity(this);
        // The orientation is computed once here; nothing in this method updates screenType later.
        screenType = VehicleConnectionManager.getInstance().computeOrientation(this);
        helpLinks = new HelpLinks();
        if (AppSettings.getBleSelectConnectDevice(this)) {
            SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals("");
        }
        (headerIcon = (ImageView) findViewById(2131233541)).setOnClickListener(this);
        connectStateIcon = (ImageView) findViewById(2131233496);
        topLayout = (RelativeLayout) findViewById(2131233212);
        menuContainer = (LinearLayout) findViewById(2131233387);
        menuPage = (RelativeLayout) findViewById(2131233420);
        selectPage = (RelativeLayout) findViewById(2131233430);
        streamPage = (RelativeLayout) findViewById(2131233437);
        actuatorPage = (RelativeLayout) findViewById(2131233454);
        dtcContainer = (LinearLayout) findViewById(2131233472);
        dtcPage = (RelativeLayout) findViewById(2131233491);
        infoPage = (RelativeLayout) findViewById(2131233493);
        bsPage = (RelativeLayout) findViewById(2131233213);
        versionPage = (RelativeLayout) findViewById(2131233214);
        otherPage = (RelativeLayout) findViewById(2131233247);
        loadingIcon = (ImageView) findViewById(2131234267);
        selectAllIcon = (ImageView) findViewById(2131233431);
        (selectAllLayout = (RelativeLayout) findViewById(2131233436)).setOnClickListener(this);
        (selectSearchEdit = (EditText) findViewById(2131233432)).addTextChangedListener(this);
        resetViews();
        titleText = (TextView) findViewById(2131233495);
        (leftButtonLayout = (RelativeLayout) findViewById(2131233208)).setOnClickListener(this);
        (rightButtonLayout = (RelativeLayout) findViewById(2131233209)).setOnClickListener(this);
        menuList = (ListView) findViewById(2131233320);
        // listItemsIs is shared by menuList, mainList and the four fixed item layouts. Every click
        // position there indexes this one list.
        listItemsIs = new ArrayList<>();
        adapterItems = new SpecialVehicleAdapter2(this);
        adapterMenu = new IconItemAdapter(this);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only menu types 0 and 7 open an item, and the type is passed through as the
                // second argument. Clicks under any other type are ignored.
                if (dataLoader.getMenuTypeId2() == 0) {
                    openItem(listItemsIs.get(position).getID(), 0);
                } else if (dataLoader.getMenuTypeId2() == 7) {
                    openItem(listItemsIs.get(position).getID(), 7);
                }
            }
        });
        menuHelpAdapter = new MenuHelpAdapter(this);
        menuDivider = findViewById(2131233321);
        vwMenuView = findViewById(2131232912);
        bmwMenuView = findViewById(2131232911);
        layoutItemFirst = (RelativeLayout) findViewById(2131230912);
        layoutItemSecond = (RelativeLayout) findViewById(2131230914);
        layoutItemThird = (RelativeLayout) findViewById(2131230913);
        layoutItemFourth = (RelativeLayout) findViewById(2131230911);
        (mainList = (ListView) findViewById(2131230920)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuFunId is replaced only when a custom menu is active; otherwise it keeps its
                // previous value.
                if (hasCustomMenu) {
                    menuFunId = listItemsIs.get(position).getMenuFunId();
                }
                openItem(listItemsIs.get(position).getID(), 7);
            }
        });
        layoutItemFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four fixed slots read entries 0 to 3 directly. A tap needs listItemsIs to
                // hold at least that many entries, or get() throws IndexOutOfBoundsException.
                menuFunId = listItemsIs.get(0).getMenuFunId();
                openItem(listItemsIs.get(0).getID(), 7);
            }
        });
        layoutItemSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(1).getMenuFunId();
                openItem(listItemsIs.get(1).getID(), 7);
            }
        });
        layoutItemThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(2).getMenuFunId();
                openItem(listItemsIs.get(2).getID(), 7);
            }
        });
        layoutItemFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(3).getMenuFunId();
                openItem(listItemsIs.get(3).getID(), 7);
            }
        });
        menuItemsView = findViewById(2131230919);
        itemFirstText = (TextView) findViewById(2131230916);
        itemSecondText = (TextView) findViewById(2131230918);
        itemThirdText = (TextView) findViewById(2131230917);
        itemFourthText = (TextView) findViewById(2131230915);
        functionOneLayout = (RelativeLayout) findViewById(2131233322);
        functionOneLayoutLand = (RelativeLayout) findViewById(2131233323);
        functionFourLayout = (RelativeLayout) findViewById(2131233324);
        functionFourLayoutLand = (RelativeLayout) findViewById(2131233325);
        functionFiveLayout = (RelativeLayout) findViewById(2131233326);
        functionFiveLayoutLand = (RelativeLayout) findViewById(2131233327);
        menuOptionDivider = findViewById(2131233211);
        menuOptionDividerLand = findViewById(2131233210);
        functionTwoLayout = (RelativeLayout) findViewById(2131233328);
        functionTwoLayoutLand = (RelativeLayout) findViewById(2131233329);
        functionThreeLayout = (RelativeLayout) findViewById(2131233330);
        functionThreeLayoutLand = (RelativeLayout) findViewById(2131233331);
        functionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items 1 and 5 set selectMode before opening, to 0 and 1 respectively. The other
                // function items leave selectMode as it was.
                selectMode = 0;
                openItem(1, 1);
            }
        });
        functionOneLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 0;
                openItem(1, 1);
            }
        });
        functionFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(4, 1);
            }
        });
        functionFourLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(4, 1);
            }
        });
        functionFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 1;
                openItem(5, 1);
            }
        });
        // Both layouts open item 6 with the same argument.
        RelativeLayout layout = (RelativeLayout) findViewById(2131233332);
        RelativeLayout layout1 = (RelativeLayout) findViewById(2131233333);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(6, 1);
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(6, 1);
            }
        });
        functionFiveLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 1;
                openItem(5, 1);
            }
        });
        functionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 1);
            }
        });
        functionTwoLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 1);
            }
        });
        functionThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 1);
            }
        });
        functionThreeLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 1);
            }
        });
        firstFunctionText = (TextView) findViewById(2131233342);
        firstFunctionTextLand = (TextView) findViewById(2131233343);
        secondFunctionText = (TextView) findViewById(2131233344);
        secondFunctionTextLand = (TextView) findViewById(2131233345);
        thirdFunctionText = (TextView) findViewById(2131233346);
        thirdFunctionTextLand = (TextView) findViewById(2131233347);
        fourthFunctionText = (TextView) findViewById(2131233348);
        fourthFunctionTextLand = (TextView) findViewById(2131233349);
        fifthFunctionText = (TextView) findViewById(2131233350);
        fifthFunctionTextLand = (TextView) findViewById(2131233351);
        sixthFunctionText = (TextView) findViewById(2131233352);
        sixthFunctionTextLand = (TextView) findViewById(2131233353);
        functionDivider = findViewById(2131233340);
        functionDividerLand = findViewById(2131233341);
        subOptionButtons = (LinearLayout) findViewById(2131233354);
        subOptionFirst = (RelativeLayout) findViewById(2131233355);
        subOptionSecond = (RelativeLayout) findViewById(2131233356);
        subOptionThird = (RelativeLayout) findViewById(2131233357);
        optionScroll = (ScrollView) findViewById(2131233365);
        scrollOptionFirst = (RelativeLayout) findViewById(2131233366);
        scrollOptionSecond = (RelativeLayout) findViewById(2131233367);
        scrollOptionThird = (RelativeLayout) findViewById(2131233368);
        scrollOptionFirstText = (TextView) findViewById(2131233377);
        scrollOptionSecondText = (TextView) findViewById(2131233379);
        scrollOptionThirdText = (TextView) findViewById(2131233381);
        // The scroll options use 4 as the second argument, while the sub-option buttons below use
        // 2 for the same item numbers.
        scrollOptionFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(1, 4);
            }
        });
        scrollOptionSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 4);
            }
        });
        scrollOptionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 4);
            }
        });
        subOptionFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(1, 2);
            }
        });
        subOptionSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 2);
            }
        });
        subOptionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 2);
            }
        });
        subOptionFirstText = (TextView) findViewById(2131233362);
        subOptionSecondText = (TextView) findViewById(2131233363);
        subOptionThirdText = (TextView) findViewById(2131233364);
        listDivider = findViewById(2131233207);
        listDividerLand = findViewById(2131233206);
        moduleList = (ListView) findViewById(2131233404);
        moduleListLand = (ListView) findViewById(2131233405);
        moduleItems = new ArrayList<>();
        moduleBsItems = new ArrayList<>();
        moduleAdapter = new AnimatedMenuAdapter(this);
        moduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Module clicks are dropped unless isLastWuFlag is set. Both module lists index
                // the same moduleItems, so their adapters must show it in the same order.
                if (dataLoader.isLastWuFlag()) {
                    dataLoader.sendUt1006MenuClick(moduleItems.get(position).getID());
                }
            }
        });
        moduleListLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataLoader.isLastWuFlag()) {
                    dataLoader.sendUt1006MenuClick(moduleItems.get(position).getID());
                }
            }
        });
        scanAnimIcon = (ImageView) findViewById(2131233396);
        scanAnimIconLand = (ImageView) findViewById(2131233397);
        loadAnimIcon = (ImageView) findViewById(2131233394);
        loadAnimIconLand = (ImageView) findViewById(2131233395);
        tabIndicator = (ImageView) findViewById(2131233392);
        tabIndicatorLand = (ImageView) findViewById(2131233393);
        tabMarker = (ImageView) findViewById(2131233402);
        tabMarkerLand = (ImageView) findViewById(2131233403);
        new FrameAnimator(scanAnimIcon, getScanFrames(), 60, true);
        new FrameAnimator(scanAnimIconLand, getScanFrames(), 60, true);
        new FrameAnimator(loadAnimIcon, getLoadFrames(), 60, true);
        new FrameAnimator(loadAnimIconLand, getLoadFrames(), 60, true);
        moduleTopLayout = (LinearLayout) findViewById(2131233406);
        moduleTopLayoutLand = (LinearLayout) findViewById(2131233407);
        moduleBottomLayout = (LinearLayout) findViewById(2131233408);
        moduleBottomLayoutLand = (LinearLayout) findViewById(2131233409);
        moduleBackIcon = (ImageView) findViewById(2131233398);
        moduleBackIconLand = (ImageView) findViewById(2131233399);
        moduleBackIcon.setOnClickListener(this);
        moduleBackIconLand.setOnClickListener(this);
        moduleStatusText = (TextView) findViewById(2131233410);
        moduleStatusTextLand = (TextView) findViewById(2131233411);
        moduleStartButton = (Button) findViewById(2131233390);
        moduleStartButtonLand = (Button) findViewById(2131233391);
        moduleStartButton.setOnClickListener(this);
        moduleStartButtonLand.setOnClickListener(this);
        (moduleStopButton = (Button) findViewById(2131233388)).setOnClickListener(this);
        (moduleStopButtonLand = (Button) findViewById(2131233389)).setOnClickListener(this);
        moduleNameText = (TextView) findViewById(2131233414);
        moduleValueText = (TextView) findViewById(2131233418);
        moduleUnitText = (TextView) findViewById(2131233416);
        moduleNameTextLand = (TextView) findViewById(2131233415);
        moduleValueTextLand = (TextView) findViewById(2131233419);
        moduleUnitTextLand = (TextView) findViewById(2131233417);
        moduleTitleText = (TextView) findViewById(2131233412);
        moduleTitleTextLand = (TextView) findViewById(2131233413);
        (moduleActionLayout = (RelativeLayout) findViewById(2131233400)).setOnClickListener(this);
        (moduleActionLayoutLand = (RelativeLayout) findViewById(2131233401)).setOnClickListener(this);
        hintText = (TextView) findViewById(2131230859);
        hintTextLand = (TextView) findViewById(2131230860);
        versionList = (ListViewNoDividingline) findViewById(2131233423);
        versionRecycler = (RecyclerView) findViewById(2131233424);
        // A GridLayoutManager with one span and horizontal orientation lays items out in a single
        // horizontal row. The variable is typed as LinearLayoutManager, its superclass.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        versionRecycler.setLayoutManager(layoutManager);
        // With nested scrolling off, the recycler's scrolling is not passed on to a
        // nested-scrolling parent.
        versionRecycler.setNestedScrollingEnabled(false);
        versionItems = new ArrayList<>();
        versionBsItems = new ArrayList<>();
        versionAdapter = new VehicleInfoAdapter(this);
        versionBsAdapter = new SpecialVersionAdapter(this);
        (versionLeftLayout = (RelativeLayout) findViewById(2131233425)).setOnClickListener(this);
        (versionRightLayout = (RelativeLayout) findViewById(2131233426)).setOnClickListener(this);
        versionTitleText = (TextView) findViewById(2131233427);
        versionValueText = (TextView) findViewById(2131233429);
        versionInfoText = (TextView) findViewById(2131233428);
        versionLeftIcon = (ImageView) findViewById(2131233422);
        versionRightIcon = (ImageView) findViewById(2131233421);
        versionDividerTop = findViewById(2131234289);
        versionDividerMiddle = findViewById(2131234288);
        versionDividerBottom = findViewById(2131234287);
        (versionBackLayout = (RelativeLayout) findViewById(2131233497)).setOnClickListener(this);
        selectList = (ListView) findViewById(2131233434);
        selectItems = new ArrayList<>();
        selectAdapter = new SpecialCommonAdapter(this);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is toggled before the adapter is refreshed so the row redraws in its
                // new state. The scan below then recomputes the select-all state from scratch. An
                // empty list leaves allChecked true, so the icon shows all selected.
                selectItems.get(position).setSelect(!selectItems.get(position).getSelect());
                selectAdapter.setItems(selectItems);
                // The select-all icon follows whether every item is selected
                boolean allChecked = true;
                for (int i = 0; i < selectItems.size(); i++) {
                    if (!selectItems.get(i).getSelect()) {
                        allChecked = false;
                        allSelected = false;
                        selectAllIcon.setImageResource(2131165537);
                        break;
                    }
                }
                if (allChecked) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                }
            }
        });
        filteredSelectList = (ListView) findViewById(2131233435);
        filteredSelectItems = new ArrayList<>();
        filteredSelectAdapter = new SpecialCommonAdapter(this);
        filteredSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position))
                        .setSelect(!((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getSelect());
                filteredSelectAdapter.setItems(filteredSelectItems);
                // The all-selected check covers only the filtered entries. With a filter active,
                // allSelected and the icon describe the visible subset, not the whole list.
                boolean allChecked = true;
                for (int i = 0; i < filteredSelectItems.size(); i++) {
                    if (!((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(i)).getSelect()) {
                        allChecked = false;
                        allSelected = false;
                        selectAllIcon.setImageResource(2131165537);
                        break;
                    }
                }
                if (allChecked) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                }
                // The filtered item's ID is its index in the full list
                selectItems.get(((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getID())
                        .setSelect(((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getSelect());
            }
        });
        streamList = (ListView) findViewById(2131233443);
        streamItems = new ArrayList<>();
        streamSelectedItems = new ArrayList<>();
        streamAdapter = new SpecialVehicleAdapter3(this);
        streamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose DSVT is 2 open no chart. refreshChart runs before selectedId changes,
                // so during that call the field still holds the earlier selection.
                if (((BeanSpecialVehicleCommon.DATABean.ISBean) streamItems.get(position)).getDSVT() != 2) {
                    refreshChart();
                    overlayVisible = true;
                    selectedId = ((BeanSpecialVehicleCommon.DATABean.ISBean) streamItems.get(position)).getID();
                }
            }
        });
        streamLeftLayout = (RelativeLayout) findViewById(2131233447);
        streamRightLayout = (RelativeLayout) findViewById(2131233445);
        streamLeftLayout.setOnClickListener(this);
        streamRightLayout.setOnClickListener(this);
        (streamModeLayout = (RelativeLayout) findViewById(2131233449)).setOnClickListener(this);
        streamPageText = (TextView) findViewById(2131233451);
        streamCountText = (TextView) findViewById(2131233453);
        streamModeText = (TextView) findViewById(2131233452);
        streamTitleText = (TextView) findViewById(2131233450);
        streamLeftIcon = (ImageView) findViewById(2131233440);
        streamRightIcon = (ImageView) findViewById(2131233442);
        streamModeIcon = (ImageView) findViewById(2131233441);
        streamButtons = (LinearLayout) findViewById(2131233444);
        streamDivider = findViewById(2131234277);
        streamDividerLand = findViewById(2131234276);
        (actuatorLeftLayout = (RelativeLayout) findViewById(2131233455)).setOnClickListener(this);
        (actuatorRightLayout = (RelativeLayout) findViewById(2131233456)).setOnClickListener(this);
        actuatorList = (ListView) findViewById(2131233461);
        (actuatorMiddleLayout = (RelativeLayout) findViewById(2131233457)).setOnClickListener(this);
        actuatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads actuatorItems when a row is clicked, so assigning the list a
                // few lines below is enough. A click must not arrive before that assignment.
                if (actuatorItems.get(position).getDSVT() != 2) {
                    refreshChart();
                    overlayVisible = true;
                    selectedId = actuatorItems.get(position).getID();
                }
            }
        });
        actuatorItems = new ArrayList<>();
        actuatorAllItems = new ArrayList<>();
        actuatorAdapter = new SpecialDetailAdapter(this);
        actuatorSelectedItems = new ArrayList<>();
        actuatorTitleText = (TextView) findViewById(2131233471);
        actuatorOptionFirst = (RelativeLayout) findViewById(2131233464);
        actuatorOptionSecond = (RelativeLayout) findViewById(2131233463);
        actuatorOptionFirst.setOnClickListener(this);
        actuatorOptionSecond.setOnClickListener(this);
        (actuatorOptionThird = (RelativeLayout) findViewById(2131233466)).setOnClickListener(this);
        actuatorOptionText = (TextView) findViewById(2131233468);
        actuatorPageText = (TextView) findViewById(2131233470);
        actuatorCountText = (TextView) findViewById(2131233469);
        actuatorStateText = (TextView) findViewById(2131233467);
        actuatorLeftIcon = (ImageView) findViewById(2131233458);
        actuatorRightIcon = (ImageView) findViewById(2131233460);
        actuatorMiddleIcon = (ImageView) findViewById(2131233459);
        actuatorButtons = (LinearLayout) findViewById(2131233462);
        actuatorDivider = findViewById(2131234291);
        actuatorDividerLand = findViewById(2131234290);
        dtcList = (ListView) findViewById(2131233480);
        dtcItems = new ArrayList<>();
        dtcAdapter = new IdDescriptionAdapter(this);
        (dtcLeftLayout = (RelativeLayout) findViewById(2131233473)).setOnClickListener(this);
        (dtcRightLayout = (RelativeLayout) findViewById(2131233475)).setOnClickListener(this);
        (dtcLeftLayoutLand = (RelativeLayout) findViewById(2131233474)).setOnClickListener(this);
        (dtcRightLayoutLand = (RelativeLayout) findViewById(2131233476)).setOnClickListener(this);
        (dtcOptionFirst = (RelativeLayout) findViewById(2131233484)).setOnClickListener(this);
        (dtcOptionSecond = (RelativeLayout) findViewById(2131233483)).setOnClickListener(this);
        (dtcOptionThird = (RelativeLayout) findViewById(2131233482)).setOnClickListener(this);
        dtcTitleText = (TextView) findViewById(2131233485);
        dtcCountText = (TextView) findViewById(2131233487);
        dtcStateText = (TextView) findViewById(2131233486);
        dtcInfoText = (TextView) findViewById(2131233488);
        dtcLeftIcon = (ImageView) findViewById(2131233477);
        dtcRightIcon = (ImageView) findViewById(2131233479);
        dtcMiddleIcon = (ImageView) findViewById(2131233478);
        dtcEmptyLayout = (RelativeLayout) findViewById(2131231280);
        dtcButtons = (LinearLayout) findViewById(2131233481);
        dtcDivider = findViewById(2131234275);
        dtcDividerLand = findViewById(2131234273);
        dtcFooterDivider = findViewById(2131233490);
        dtcFooterDividerLand = findViewById(2131233489);
        dtcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpecialVehicleTestActivity.this, WebActivity.class);
                intent.putExtra("Title", getResources().getString(2131559400));
                intent.putExtra("statestate", 3);
                // Example: with a DID of 01314 and no description, the URL is the base URL, then
                // the brand string, then " 01314 ", ending in a space. With a description, its
                // text follows that last space.
                StringBuilder url = new StringBuilder();
                url.append(HelpLinks.getBaseUrl(SpecialVehicleTestActivity.this));
                // Only an exact "VW" picks the first string; every other brand, including "BMW",
                // uses the second. carName must be non-null here, since equals is called on it.
                if (carName.equals("VW")) {
                    url.append(getResources().getString(2131559703));
                } else {
                    url.append(getResources().getString(2131558576));
                }
                url.append(" ");
                url.append(((BeanSpecialVehicleCommon.DATABean.ISBean) dtcItems.get(position)).getDID());
                url.append(" ");
                if (((BeanSpecialVehicleCommon.DATABean.ISBean) dtcItems.get(position)).isExistDtcDesc())
                    url.append(((BeanSpecialVehicleCommon.DATABean.ISBean) dtcItems.get(position)).getDDE());
                String searchUrl = url.toString();
                // replaceAll takes a regular expression, but '#' has no special meaning there and
                // is replaced literally. For example, "A#B" becomes "A%23B". This keeps '#' from
                // being read as the start of a URL fragment. Spaces and other characters are left
                // as they are.
                searchUrl = searchUrl.replaceAll("#", "%23");
                intent.putExtra("Url", searchUrl);
                VehicleConnectionManager.getInstance().startIntent(intent, SpecialVehicleTestActivity.this);
            }
        });
        infoList = (ListView) findViewById(2131233492);
        infoItems = new ArrayList<>();
        infoAdapter = new SpecialItemAdapter2(this);
        insBean = new BeanSpecialVehicleCommon.DATABean.INSBean();
        sesBean = new BeanSpecialVehicleCommon.DATABean.SESBean();
        initData(this);
        searchTabs = (LinearLayout) findViewById(2131232786);
        searchTabFirst = (RelativeLayout) findViewById(2131232780);
        searchTabSecond = (RelativeLayout) findViewById(2131232784);
        searchTabThird = (RelativeLayout) findViewById(2131232782);
        searchTabFourth = (RelativeLayout) findViewById(2131232777);
        searchTabsLand = (LinearLayout) findViewById(2131232779);
        searchTabFirstLand = (RelativeLayout) findViewById(2131232781);
        searchTabSecondLand = (RelativeLayout) findViewById(2131232785);
        searchTabThirdLand = (RelativeLayout) findViewById(2131232783);
        searchTabFourthLand = (RelativeLayout) findViewById(2131232778);
        searchListFirst = (ListView) findViewById(2131233154);
        searchListSecond = (ListView) findViewById(2131233156);
        searchListThird = (ListView) findViewById(2131233158);
        searchListFourth = (ListView) findViewById(2131233160);
        searchListResult = (ListView) findViewById(2131233162);
        searchListFirstLand = (ListView) findViewById(2131233155);
        searchListSecondLand = (ListView) findViewById(2131233157);
        searchListThirdLand = (ListView) findViewById(2131233159);
        searchListFourthLand = (ListView) findViewById(2131233161);
        searchListResultLand = (ListView) findViewById(2131233163);
        searchAdapterFirst = new ShowTextAdapter(this);
        searchAdapterSecond = new ShowTextAdapter(this);
        searchAdapterThird = new ShowTextAdapter(this);
        searchAdapterFourth = new ShowTextAdapter(this);
        searchAdapterResult = new ShowTextAdapter(this);
        searchItemsFirst = new ArrayList<>();
        searchItemsSecond = new ArrayList<>();
        searchItemsThird = new ArrayList<>();
        searchItemsFourth = new ArrayList<>();
        searchItemsAll = new ArrayList<>();
        searchItemsFiltered = new ArrayList<>();
        searchClearIcon = (ImageView) findViewById(2131233153);
        (searchEdit = (EditText) findViewById(2131233152)).addTextChangedListener(this);
        searchTabFirstText = (TextView) findViewById(2131233882);
        searchTabSecondText = (TextView) findViewById(2131233886);
        searchTabThirdText = (TextView) findViewById(2131233884);
        searchTabFourthText = (TextView) findViewById(2131233880);
        searchTabFirstTextLand = (TextView) findViewById(2131233883);
        searchTabSecondTextLand = (TextView) findViewById(2131233887);
        searchTabThirdTextLand = (TextView) findViewById(2131233885);
        searchTabFourthTextLand = (TextView) findViewById(2131233881);
        searchDivider = findViewById(2131234282);
        searchDividerLand = findViewById(2131234281);
        vwSearchIcon = (ImageView) findViewById(2131231800);
        vwSearchIconLand = (ImageView) findViewById(2131231801);
        // The search icons appear only for "VW". The fourth search tab also reacts only for "VW",
        // so other brands have three working tabs.
        if (!carName.equals("VW")) {
            vwSearchIcon.setVisibility(View.GONE);
            vwSearchIconLand.setVisibility(View.GONE);
        }
        searchTabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchState is set before the text is cleared. setText fires this activity's
                // TextWatcher callbacks synchronously, so they already see the new tab.
                // refreshFilterList then runs a second time with the cleared text.
                searchState = 0;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 1;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 2;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carName.equals("VW")) {
                    searchState = 3;
                    searchEdit.setText("");
                    refreshFilterList();
                }
            }
        });
        searchTabFirstLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 0;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabSecondLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 1;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabThirdLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 2;
                searchEdit.setText("");
                refreshFilterList();
            }
        });
        searchTabFourthLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carName.equals("VW")) {
                    searchState = 3;
                    searchEdit.setText("");
                    refreshFilterList();
                }
            }
        });
        searchListFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each selection sends a two-element list of topId then I, with 1 as the first
                // argument.
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFirst.get(position).getTopId());
                list.add(searchItemsFirst.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsSecond.get(position).getTopId());
                list.add(searchItemsSecond.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsThird.get(position).getTopId());
                list.add(searchItemsThird.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListFourth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFourth.get(position).getTopId());
                list.add(searchItemsFourth.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This branch must match what the result list shows. Non-blank text indexes
                // searchItemsFiltered, and otherwise searchItemsAll. Text of only spaces counts as
                // blank because of the trim.
                if (searchEdit.getText().toString().trim().length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsFiltered.get(position).getTopId());
                    list.add(searchItemsFiltered.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                } else {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsAll.get(position).getTopId());
                    list.add(searchItemsAll.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                }
            }
        });
        searchListFirstLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFirst.get(position).getTopId());
                list.add(searchItemsFirst.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListSecondLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsSecond.get(position).getTopId());
                list.add(searchItemsSecond.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListThirdLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsThird.get(position).getTopId());
                list.add(searchItemsThird.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListFourthLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFourth.get(position).getTopId());
                list.add(searchItemsFourth.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListResultLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchEdit.getText().toString().trim().length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsFiltered.get(position).getTopId());
                    list.add(searchItemsFiltered.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                } else {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsAll.get(position).getTopId());
                    list.add(searchItemsAll.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                }
            }
        });
        functionTitleText = (TextView) findViewById(2131233217);
        functionTitleTextLand = (TextView) findViewById(2131233216);
        leftActionButton = (Button) findViewById(2131230929);
        rightActionButton = (Button) findViewById(2131230930);
        leftActionButton.setOnClickListener(this);
        rightActionButton.setOnClickListener(this);
        functionButtons = (LinearLayout) findViewById(2131233215);
        functionGrid = (GridView) findViewById(2131233275);
        functionList = (ListView) findViewById(2131233276);
        functionGridAdapter = new SpecialItemAdapter(this);
        functionListAdapter = new BsItemAdapter(this);
        functionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the BS list of the current menu info, so that list and
                // the grid adapter must have the same order. Disabled entries do nothing.
                if (((BeanSpecialVehicleCommon.DATABean.BSBean) dataLoader.getMenuInfo().getDATA()
                        .getBS().get(position)).isEN()) {
                    if (dataLoader.isLastWuFlag()) {
                        // The sent index is one-based, so grid position 0 sends 1.
                        dataLoader.sendUt1014Click(position + 1);
                    } else {
                        // When the flag is not set, the click is not sent. The one-based index is
                        // kept in continueIndex and canContinue is cleared.
                        canContinue = false;
                        continueIndex = position + 1;
                    }
                }
            }
        });
        // A switch on a null String throws NullPointerException, so carName must be set before
        // initViews runs. Brands other than "VW" and "BMW" leave both menu views as the layout
        // defines them.
        switch (carName) {
            case "VW":
                vwMenuView.setVisibility(View.VISIBLE);
                bmwMenuView.setVisibility(View.GONE);
                break;
            case "BMW":
                vwMenuView.setVisibility(View.GONE);
                bmwMenuView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * String.matches needs the whole content to match, not a substring. For example, "abc" does
     * not match "b" but does match ".*b.*". An invalid pattern throws PatternSyntaxException to
     * the caller.
     */
    private boolean matchesPattern(String content, String pattern) throws PatternSyntaxException {
        boolean result = false;
        if (content.matches(pattern)) {
            result = true;
        }
        return result;
    }

    private void animateIndicator(ImageView imageView, int index, int width) {
        // A running translation is cleared first so the new one starts from the image's own
        // position and does not stack on the old one.
        imageView.clearAnimation();
        // The indicator slides from one full width left of its origin toward index/width of its
        // own width. Example: a 120 px image with width 4 and index 2 moves from -120 to -120 + 2
        // * 120 / 4 = -60. Index 0 leaves it at -120, and index equal to width brings it to 0. The
        // 1f factors keep the division in floating point, so a width of 0 yields an infinite
        // offset instead of an ArithmeticException. Before layout getWidth() is 0 and the image
        // does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(-imageView.getWidth(), -imageView.getWidth() * 1f + index * 1f * imageView.getWidth() / width, 0, 0);
        // Without fill-after the image would snap back to its layout position when the animation
        // ends.
        translateAnimation.setFillAfter(true);
        imageView.startAnimation(translateAnimation);
        // Only index 1 shows the tab markers; every other index, including out-of-range ones,
        // hides both the portrait and landscape markers.
        if (index == 1) {
            tabMarker.setVisibility(View.VISIBLE);
            tabMarkerLand.setVisibility(View.VISIBLE);
        } else {
            tabMarker.setVisibility(View.GONE);
            tabMarkerLand.setVisibility(View.GONE);
        }
    }
}
