/*
 * Shows locally stored help messages in four tabbed lists and opens their details from the server.
 * refreshLists rebuilds every list, badge and empty view from HelpMessageTool, and most actions
 * end by calling it: batch clear, mark read, opening an unread item and the type 19 broadcast.
 * Tapping an item fetches one of two things. A feedback thread opens in a full-screen chat dialog
 * where text or a picked photo can be posted. A message body opens in WebActivity. The resolve
 * button in that dialog runs through ResolveFeedbackListener, ResolveConfirmListener and
 * ResolveResponseCallback, which reach back into this activity's package-private fields.
 */
package telmeno.ui.help;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.PermissionManager;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.AppSettings;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanHelpMessageInfoGetFeedback;
import telmeno.dal.BeanHelpMessageInfoGetMessage;
import telmeno.dal.BeanHelpMessageMainShow;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.HelpMessageL;
import telmeno.dal.HelpMessageTool;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.ChatAdapter;
import telmeno.ui.adapter.PointListAdapter;
import telmeno.widget.PopupDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.ToastUtil;
import app.diag.decode.PrefsUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class HelpMessageActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout tabOneLayout;
	private RelativeLayout tabTwoLayout;
	private RelativeLayout tabThreeLayout;
	private RelativeLayout tabFourLayout;
	private PointListAdapter allMessagesAdapter;
	private PointListAdapter feedbackListAdapter;
	private PointListAdapter promotionAdapter;
	private PointListAdapter notificationAdapter;
	/**
	 * Four in-memory views of the same stored messages. allMessages holds every category and each
	 * other list holds one category, so a message can appear in allMessages and in one other list.
	 * Selection toggles are copied between the lists by id.
	 */
	private ArrayList<BeanHelpMessageMainShow> allMessages;
	private ArrayList<BeanHelpMessageMainShow> feedbackItems;
	private ArrayList<BeanHelpMessageMainShow> promotionItems;
	private ArrayList<BeanHelpMessageMainShow> notificationItems;
	/**
	 * Unread counts from the latest refreshLists, shown as tab badges. A badge is hidden when its
	 * count is 0.
	 */
	private int allMessageCount;
	private int feedbackCount;
	private int promotionCount;
	private int notificationCount;
	private RelativeLayout listOneContainer;
	private RelativeLayout listTwoContainer;
	private RelativeLayout listThreeContainer;
	private RelativeLayout listFourContainer;
	private ListView firstList;
	private ListView secondList;
	private ListView thirdList;
	private ListView fourthList;
	private ImageView backButton;
	private ImageView moreMenuButton;
	private RelativeLayout allBadgeLayout;
	private RelativeLayout feedbackBadgeLayout;
	private RelativeLayout promotionBadgeLayout;
	private RelativeLayout notificationBadgeLayout;
	private TextView allCountText;
	private TextView feedbackCountText;
	private TextView promotionCountText;
	private TextView notificationCountText;
	private RelativeLayout batchActionBar;
	private TextView tabOneText;
	private TextView tabTwoText;
	private TextView tabThreeText;
	private TextView tabFourText;
	private RelativeLayout clearSelectedButton;
	private RelativeLayout clearAllButton;
	/**
	 * Package-private because ResolveFeedbackListener uses it to show its confirm dialog.
	 */
	VehicleConnectionManager appManager;
	/**
	 * Tab in view, 1 to 4. itemClickListener uses it to decide which list a tapped position
	 * belongs to. It starts at 1, so calling selectTab(1) before any other tab changes nothing.
	 */
	private int currentTab = 1;
	/**
	 * While true, item taps toggle selection instead of opening details. The selection states live
	 * only in the in-memory beans, and the next refreshLists replaces them with stored ones.
	 */
	private boolean selectMode = false;
	private RelativeLayout allEmptyLayout;
	private RelativeLayout feedbackEmptyLayout;
	private RelativeLayout promotionEmptyLayout;
	private RelativeLayout notificationEmptyLayout;

	private HelpChartDialog chatDialog;//反馈详情对话框
	private HelpChartDialog photoDialog;//图片大图预览
	private PopupDialog loadingDialog;//加载提示框
	/**
	 * Backing list of the open chat dialog's ChatAdapter. Successful replies are appended to it in
	 * place, and a type 22 broadcast replaces it.
	 */
	private ArrayList<BeanHelpMessageInfoGetFeedback.Data.Chats> chatItems;
	private ChatAdapter chatAdapter;
	/**
	 * Id of the feedback shown in the chat dialog, taken from the server response rather than the
	 * tapped message id. It is package-private because ResolveConfirmListener reads it for its
	 * request.
	 */
	int currentFeedbackId = 0;
	private String pendingImageUrl; // URL of the photo last tapped in the feedback dialog
	private BroadcastReceiver messageReceiver; // Receiver for app-wide broadcasts

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_message);
		// initViews must run before refreshLists, because refreshLists writes into the lists,
		// adapters, badges and empty layouts that initViews creates.
		initViews();
		refreshLists();
		// Type 19 refreshes the lists, type 22 replaces the chat of the open feedback dialog
		messageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The value is -1 when the extra is missing, which matches no case and is ignored.
				int type = intent.getIntExtra("type", -1);
				switch (type) {
					case 19:
						refreshLists();
						break;
					case 22:
						try {
							String responseData = intent.getStringExtra("rst");
							Gson gson = new Gson();
							// Three things land in the catch below and leave the chat as it was: a
							// parsing failure, a missing data section, or a null chatAdapter when
							// no feedback dialog has been opened yet.
							BeanHelpMessageInfoGetFeedback feedback = gson.fromJson(responseData, BeanHelpMessageInfoGetFeedback.class);
							chatItems = feedback.getData().getChats();
							chatAdapter.setChats(chatItems);
						} catch (Exception e) {
							// Ignore JSON parsing errors
						}
						break;
				}
			}
		};
		// The receiver stays registered until onDestroy. onDestroy sends a type 19 broadcast on
		// this same action only after unregistering, so this instance does not refresh itself at
		// that point.
		IntentFilter filter = new IntentFilter();
		filter.addAction("bluetooth---service---baseAllautophix");
		registerReceiver(messageReceiver, filter);
	}

	private int detailPanelState = 0; // 0=collapsed, 1=expanded
	private int replyPanelState = 0; // 0=hidden, 1=visible

	/**
	 * Initialize all views and set up listeners for the four message tabs.
	 */
	private void initViews() {
		appManager = VehicleConnectionManager.getInstance();

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		moreMenuButton = (ImageView) findViewById(R.id.more_menu_button);
		moreMenuButton.setOnClickListener(this);
		tabOneText = (TextView) findViewById(R.id.tab_one_text);
		tabTwoText = (TextView) findViewById(R.id.tab_two_text);
		tabThreeText = (TextView) findViewById(R.id.tab_three_text);
		tabFourText = (TextView) findViewById(R.id.tab_four_text);

		tabOneLayout = (RelativeLayout) findViewById(R.id.tab_one_layout);
		tabTwoLayout = (RelativeLayout) findViewById(R.id.tab_two_layout);
		tabThreeLayout = (RelativeLayout) findViewById(R.id.tab_three_layout);
		tabFourLayout = (RelativeLayout) findViewById(R.id.tab_four_layout);
		tabOneLayout.setOnClickListener(this);
		tabTwoLayout.setOnClickListener(this);
		tabThreeLayout.setOnClickListener(this);
		tabFourLayout.setOnClickListener(this);

		listOneContainer = (RelativeLayout) findViewById(R.id.list_one_container);
		listTwoContainer = (RelativeLayout) findViewById(R.id.list_two_container);
		listThreeContainer = (RelativeLayout) findViewById(R.id.list_three_container);
		listFourContainer = (RelativeLayout) findViewById(R.id.list_four_container);

		firstList = (ListView) findViewById(R.id.all_messages_list);
		secondList = (ListView) findViewById(R.id.feedback_list);
		thirdList = (ListView) findViewById(R.id.promotion_list);
		fourthList = (ListView) findViewById(R.id.notification_list);



		// Each adapter is given its list object here. refreshLists later clears and refills those
		// same objects and hands them over again.
		allMessagesAdapter = new PointListAdapter(HelpMessageActivity.this);
		feedbackListAdapter = new PointListAdapter(HelpMessageActivity.this);
		promotionAdapter = new PointListAdapter(HelpMessageActivity.this);
		notificationAdapter = new PointListAdapter(HelpMessageActivity.this);

		allMessages = new ArrayList<BeanHelpMessageMainShow>();
		feedbackItems = new ArrayList<BeanHelpMessageMainShow>();
		promotionItems = new ArrayList<BeanHelpMessageMainShow>();
		notificationItems = new ArrayList<BeanHelpMessageMainShow>();

		allMessagesAdapter.setItems(allMessages);
		feedbackListAdapter.setItems(feedbackItems);
		promotionAdapter.setItems(promotionItems);
		notificationAdapter.setItems(notificationItems);


		firstList.setAdapter(allMessagesAdapter);
		secondList.setAdapter(feedbackListAdapter);
		thirdList.setAdapter(promotionAdapter);
		fourthList.setAdapter(notificationAdapter);


		allCountText = (TextView) findViewById(R.id.all_count_text);
		feedbackCountText = (TextView) findViewById(R.id.feedback_count_text);
		promotionCountText = (TextView) findViewById(R.id.promotion_count_text);
		notificationCountText = (TextView) findViewById(R.id.notification_count_text);

		allBadgeLayout = (RelativeLayout) findViewById(R.id.all_badge_layout);
		feedbackBadgeLayout = (RelativeLayout) findViewById(R.id.feedback_badge_layout);
		promotionBadgeLayout = (RelativeLayout) findViewById(R.id.promotion_badge_layout);
		notificationBadgeLayout = (RelativeLayout) findViewById(R.id.notification_badge_layout);
		// All four lists share one listener. It uses currentTab, not the parent view, to know
		// which list the tapped position refers to.
		firstList.setOnItemClickListener(itemClickListener);
		secondList.setOnItemClickListener(itemClickListener);
		thirdList.setOnItemClickListener(itemClickListener);
		fourthList.setOnItemClickListener(itemClickListener);

		batchActionBar = (RelativeLayout) findViewById(R.id.batch_action_bar);
		clearSelectedButton = (RelativeLayout) findViewById(R.id.clear_selected_button);
		clearAllButton = (RelativeLayout) findViewById(R.id.clear_all_button);

		allEmptyLayout = (RelativeLayout) findViewById(R.id.all_empty_layout);
		feedbackEmptyLayout = (RelativeLayout) findViewById(R.id.feedback_empty_layout);
		promotionEmptyLayout = (RelativeLayout) findViewById(R.id.promotion_empty_layout);
		notificationEmptyLayout = (RelativeLayout) findViewById(R.id.notification_empty_layout);

		// Clear-selected acts on messages marked as selected, which is point state 3, and only
		// after the user confirms in a dialog.
		clearSelectedButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final PopupDialog deleteDialog = new PopupDialog(HelpMessageActivity.this);
				View deleteView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_main_dialog, null);

				Button confirmButton = (Button) deleteView.findViewById(R.id.dialog_confirm_button);
				Button cancelButton = (Button) deleteView.findViewById(R.id.dialog_cancel_button);
				TextView contentText = (TextView) deleteView.findViewById(R.id.dialog_content_text);
				contentText.setText(getResources().getString(R.string.help_message_main_dialog_text_two));

				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});

				confirmButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only allMessages is scanned. Taps in tabs 2 to 4 copy the new state into
						// allMessages by id, so a message selected in any tab is found here.
						for (int i = 0; i < allMessages.size(); i++) {
							if (allMessages.get(i).getPointShowState() == 3) {
								// The stored record is looked up by message id, its BolOne flag is
								// set to false and it is written back. The visible lists are
								// rebuilt from the store by refreshLists further down.
								HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(allMessages.get(i).getId());
								helpMessageI.setBolOne(false);
								HelpMessageTool.getOutInstance().upDate(helpMessageI);
							}
						}
						// Select mode is left before refreshLists, so the rebuilt rows carry their
						// stored states and not the selection states.
						batchActionBar.setVisibility(View.GONE);
						selectMode = false;
						refreshLists();
						deleteDialog.dismiss();
					}
				});

				// Cancel only dismisses the dialog and leaves select mode and the current
				// selection unchanged.
				appManager.showCenterDialog(deleteDialog, true, deleteView, true);
			}
		});

		// Clear-all acts on every message in allMessages, whichever tab is showing, and ignores
		// the selection.
		clearAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final PopupDialog deleteDialog = new PopupDialog(HelpMessageActivity.this);
				View deleteView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_main_dialog, null);

				Button confirmButton = (Button) deleteView.findViewById(R.id.dialog_confirm_button);
				Button cancelButton = (Button) deleteView.findViewById(R.id.dialog_cancel_button);
				TextView contentText = (TextView) deleteView.findViewById(R.id.dialog_content_text);
				contentText.setText(getResources().getString(R.string.direct_order_clear_dialog_text));

				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});

				confirmButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each message gets the same per-record update as in clear-selected,
						// applied without checking its point state.
						for (int i = 0; i < allMessages.size(); i++) {
							HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(allMessages.get(i).getId());
							helpMessageI.setBolOne(false);
							HelpMessageTool.getOutInstance().upDate(helpMessageI);
						}
						batchActionBar.setVisibility(View.GONE);
						selectMode = false;
						refreshLists();
						deleteDialog.dismiss();
					}
				});

				appManager.showCenterDialog(deleteDialog, true, deleteView, true);
			}
		});

		// This callback links the dialog's location button to the image picker. For request code 0
		// it toggles the reply panel with a simulated tap and then opens the picker. It does
		// nothing while replyToggleIcon is still null, which is the case before any feedback
		// dialog has been shown.
		permissionCallback = new PermissionCallback2() {

			@Override
			public String onPermissionState(int requestCode) {

				if (requestCode == 0) {
					if (replyToggleIcon != null) {
						replyToggleIcon.performClick();
						openImagePicker();
					}
				}
				// Returns null on every path.
				return null;
			}
		};
		permissionManager = new PermissionManager();
		permissionManager.setListener(permissionCallback);
	}

	/**
	 * Click listener for message items in tabs.
	 * When not in selection mode: show loading and fetch message details.
	 * When in selection mode: toggle item selection state and update adapters.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Selection toggles between 3 (selected) and 2 (not selected). Any other state becomes
			// 3 on the first tap. Example: a row at state 1 goes to 3, then 2, then 3.
			if (selectMode) {
				if (currentTab == 1) {
					// The id links the same message across lists, because a message has different
					// positions in the all list and in its category list.
					int temp = allMessages.get(position).getId();
					if (allMessages.get(position).getPointShowState() == 3) {
						allMessages.get(position).setPointShowState(2);
					} else {
						allMessages.get(position).setPointShowState(3);
					}
					// The new state is copied into whichever category list holds the same id. Each
					// loop stops at its first match.
					for (int i = 0; i < feedbackItems.size(); i++) {
						if (feedbackItems.get(i).getId() == temp) {
							feedbackItems.get(i).setPointShowState(allMessages.get(position).getPointShowState());
							break;
						}
					}
					for (int j = 0; j < promotionItems.size(); j++) {
						if (promotionItems.get(j).getId() == temp) {
							promotionItems.get(j).setPointShowState(allMessages.get(position).getPointShowState());
							break;
						}
					}
					for (int j = 0; j < notificationItems.size(); j++) {
						if (notificationItems.get(j).getId() == temp) {
							notificationItems.get(j).setPointShowState(allMessages.get(position).getPointShowState());
							break;
						}
					}
					// All four adapters are notified because the toggled message may be shown in
					// any of them.
					notificationAdapter.notifyDataSetChanged();
					allMessagesAdapter.notifyDataSetChanged();
					feedbackListAdapter.notifyDataSetChanged();
					promotionAdapter.notifyDataSetChanged();
				} else if (currentTab == 2) {
					int temp = feedbackItems.get(position).getId();
					if (feedbackItems.get(position).getPointShowState() == 3) {
						feedbackItems.get(position).setPointShowState(2);
					} else {
						feedbackItems.get(position).setPointShowState(3);
					}
					// The state is copied back into allMessages, the list that clear-selected
					// scans.
					for (int i = 0; i < allMessages.size(); i++) {
						if (allMessages.get(i).getId() == temp) {
							allMessages.get(i).setPointShowState(feedbackItems.get(position).getPointShowState());
							break;
						}
					}
					for (int j = 0; j < feedbackItems.size(); j++) {
						if (feedbackItems.get(j).getId() == temp) {
							feedbackItems.get(j).setPointShowState(feedbackItems.get(position).getPointShowState());
							break;
						}
					}

					// Only the all-list adapter and this tab's adapter are notified here.
					allMessagesAdapter.notifyDataSetChanged();
					feedbackListAdapter.notifyDataSetChanged();
				} else if (currentTab == 3) {
					int temp = promotionItems.get(position).getId();
					if (promotionItems.get(position).getPointShowState() == 3) {
						promotionItems.get(position).setPointShowState(2);
					} else {
						promotionItems.get(position).setPointShowState(3);
					}
					for (int i = 0; i < allMessages.size(); i++) {
						if (allMessages.get(i).getId() == temp) {
							allMessages.get(i).setPointShowState(promotionItems.get(position).getPointShowState());
							break;
						}
					}
					for (int j = 0; j < promotionItems.size(); j++) {
						if (promotionItems.get(j).getId() == temp) {
							promotionItems.get(j).setPointShowState(promotionItems.get(position).getPointShowState());
							break;
						}
					}
					allMessagesAdapter.notifyDataSetChanged();
					promotionAdapter.notifyDataSetChanged();
				} else if (currentTab == 4) {
					int temp = notificationItems.get(position).getId();
					if (notificationItems.get(position).getPointShowState() == 3) {
						notificationItems.get(position).setPointShowState(2);
					} else {
						notificationItems.get(position).setPointShowState(3);
					}
					for (int i = 0; i < allMessages.size(); i++) {
						if (allMessages.get(i).getId() == temp) {
							allMessages.get(i).setPointShowState(notificationItems.get(position).getPointShowState());
							break;
						}
					}
					for (int j = 0; j < notificationItems.size(); j++) {
						if (notificationItems.get(j).getId() == temp) {
							notificationItems.get(j).setPointShowState(notificationItems.get(position).getPointShowState());
							break;
						}
					}
					allMessagesAdapter.notifyDataSetChanged();
					notificationAdapter.notifyDataSetChanged();
				}
			} else {
				// The loading dialog is shown before the request, and every callback of
				// loadFeedback and loadMessageDetail closes it.
				showLoading();
				if (currentTab == 1) {
					// In the all tab the stored type decides the request. Type 1 rows open as
					// feedback threads and any other type opens as a message body. Tab 2 rows are
					// all type 1, because refreshLists sets them that way.
					if (allMessages.get(position).getMessageType() == 1) {
						loadFeedback(allMessages.get(position).getId(), 1, position);
					} else {
						loadMessageDetail(allMessages.get(position).getId(), 1, position);
					}
				} else if (currentTab == 2) {
					loadFeedback(feedbackItems.get(position).getId(), 2, position);
				} else if (currentTab == 3) {
					loadMessageDetail(promotionItems.get(position).getId(), 3, position);
				} else if (currentTab == 4) {
					loadMessageDetail(notificationItems.get(position).getId(), 4, position);
				}
			}
		}
	};

	/**
	 * Dismiss loading dialog and clear reference.
	 */
	final void dismissLoading() {
		// Null-checked because the loading dialog's close button and back key also dismiss it and
		// clear this field, and a callback may run after that.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Load feedback details from server.
	 * Fetches feedback chat and details, handles unread updates, and shows dialog on success.
	 *
	 * @param indexWhatId Feedback message ID
	 * @param tablePosition Current tab position
	 * @param peisitionPosition Item position in list
	 */
	private void loadFeedback(final int indexWhatId, final int tablePosition, final int peisitionPosition) {
		// The parameter is the JSON text {"id":N} passed through APLibrary.encryptV2 and appended
		// to the query string. For id 42 the text before encryptV2 is {"id":42}.
		String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=206&params=" + APLibrary.encryptV2("{\"id\":" + indexWhatId + "}");
		NetworkClient.getInstance().request(this, url, null, BeanHelpMessageInfoGetFeedback.class, new ResponseCallback<BeanHelpMessageInfoGetFeedback>() {
			@Override
			public void onSuccess(BeanHelpMessageInfoGetFeedback data) {
				// A row still at point state 1 has its stored CountTwo reset to 0, and then the
				// lists are rebuilt. Rows in any other state are left alone. The tab number and
				// position identify the row as it was when tapped.
				if (tablePosition == 1) {
					if (allMessages.get(peisitionPosition).getPointShowState() == 1) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(allMessages.get(peisitionPosition).getId());
						helpMessageI.setCountTwo(0);
						HelpMessageTool.getOutInstance().upDate(helpMessageI);
						refreshLists();
					}
				} else if (tablePosition == 2) {
					if (feedbackItems.get(peisitionPosition).getPointShowState() == 1) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(feedbackItems.get(peisitionPosition).getId());
						helpMessageI.setCountTwo(0);
						HelpMessageTool.getOutInstance().upDate(helpMessageI);
						refreshLists();
					}
				}
				// The loading dialog is closed before the chat dialog opens.
				dismissLoading();
				showFeedbackDialog(data, indexWhatId);
			}

			@Override
			public void onNetworkUnavailable() {
				dismissLoading();
				// A missing network and a failed request show different strings. Every path closes
				// the loading dialog first.
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
			}

			@Override
			public void onRequestFailed() {
				dismissLoading();
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
			}

			// These status callbacks only close the loading dialog and show no message.
			@Override public void onStatus6() { dismissLoading(); }
			// For status 103 the user is asked whether to remove the local record.
			// getByMessageIdSafe may return null, in which case nothing is deleted, but the lists
			// are still rebuilt.
			@Override public void onStatus103() {
				dismissLoading();
				final PopupDialog deleteDialog = new PopupDialog(HelpMessageActivity.this);
				View deleteView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_main_dialog, null);
				Button confirmButton = (Button) deleteView.findViewById(R.id.dialog_confirm_button);
				Button cancelButton = (Button) deleteView.findViewById(R.id.dialog_cancel_button);
				TextView contentText = (TextView) deleteView.findViewById(R.id.dialog_content_text);
				contentText.setText(getResources().getString(R.string.help_message_main_dialog_text_one));
				confirmButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageIdSafe(indexWhatId);
						if (helpMessageI != null) { HelpMessageTool.getOutInstance().deleteById(helpMessageI.getId()); }
						refreshLists(); deleteDialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) { deleteDialog.dismiss(); }
				});
				appManager.showCenterDialog(deleteDialog, true, deleteView, true);
			}
			@Override public void onStatus3() { dismissLoading(); }
			@Override public void onStatus4() { dismissLoading(); }
			@Override public void onStatus102() { dismissLoading(); }
			// Any status without its own callback shows the same toast as a missing network.
			@Override public void onUnhandledStatus(int errorCode) {
				dismissLoading();
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
			}
			@Override public void onStatus100() { dismissLoading(); }
			@Override public void onStatus101() { dismissLoading(); }
			@Override public void onStatus104() { dismissLoading(); }
			@Override public void onStatus105() { dismissLoading(); }
		});
	}

	/**
	 * Mark all messages as read.
	 * Updates all message statuses and refreshes the lists.
	 */
	private void markAllRead() {
		// Every stored record, not only the displayed ones, gets CountTwo set to 0. Each record is
		// written back on its own, followed by one refreshLists at the end.
		List<HelpMessageL> markAllRead = HelpMessageTool.getOutInstance().queryAll();
		for (int i = 0; i < markAllRead.size(); i++) {
			markAllRead.get(i).setCountTwo(0);
			HelpMessageTool.getOutInstance().upDate(markAllRead.get(i));
		}
		refreshLists();
	}

	/**
	 * Switch to the selected tab and update UI accordingly.
	 * Highlights the active tab and shows the corresponding list container.
	 *
	 * @param position Selected tab position, 1 to 4
	 */
	private void selectTab(int position) {
		// Does nothing when the tab is already current. Otherwise it highlights one tab text and
		// leaves exactly one list container VISIBLE.
		if (currentTab != position) {
			currentTab = position;
			switch (position) {
				case 1:
					tabOneText.setTextColor(getResources().getColor(R.color.topic_yellow));
					tabTwoText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabThreeText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabFourText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					listOneContainer.setVisibility(View.VISIBLE);
					listTwoContainer.setVisibility(View.GONE);
					listThreeContainer.setVisibility(View.GONE);
					listFourContainer.setVisibility(View.GONE);
					break;
				case 2:
					tabOneText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabTwoText.setTextColor(getResources().getColor(R.color.topic_yellow));
					tabThreeText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabFourText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					listOneContainer.setVisibility(View.GONE);
					listTwoContainer.setVisibility(View.VISIBLE);
					listThreeContainer.setVisibility(View.GONE);
					listFourContainer.setVisibility(View.GONE);
					break;
				case 3:
					tabOneText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabTwoText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabThreeText.setTextColor(getResources().getColor(R.color.topic_yellow));
					tabFourText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					listOneContainer.setVisibility(View.GONE);
					listTwoContainer.setVisibility(View.GONE);
					listThreeContainer.setVisibility(View.VISIBLE);
					listFourContainer.setVisibility(View.GONE);
					break;
				case 4:
					tabOneText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabTwoText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabThreeText.setTextColor(getResources().getColor(R.color.main_bottom_cancle_color));
					tabFourText.setTextColor(getResources().getColor(R.color.topic_yellow));
					listOneContainer.setVisibility(View.GONE);
					listTwoContainer.setVisibility(View.GONE);
					listThreeContainer.setVisibility(View.GONE);
					listFourContainer.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	/**
	 * Enter batch selection mode: show batch bar and mark all items as shown for selection.
	 */
	private void enterSelectMode() {
		// Shows the batch bar and calls markAllShown on each adapter. Every path that leaves
		// select mode in this class also calls refreshLists, which rebuilds the rows from the
		// store.
		batchActionBar.setVisibility(View.VISIBLE);
		selectMode = true;
		allMessagesAdapter.markAllShown();
		feedbackListAdapter.markAllShown();
		promotionAdapter.markAllShown();
		notificationAdapter.markAllShown();
	}

	/**
	 * Handle back key press to exit selection mode before default behavior.
	 * If in selection mode, exit batch mode and refresh lists; otherwise perform default back.
	 */
	@Override
	public void onBackPressed() {
		// In select mode the back key only leaves that mode and rebuilds the lists, dropping any
		// selection. The activity stays open.
		if (selectMode) {
			batchActionBar.setVisibility(View.GONE);
			selectMode = false;
			refreshLists();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button, the more button and the four tab headers are registered with this
		// listener in initViews, so other ids fall through.
		switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;
			case R.id.more_menu_button:
				// Show popup window with options
				showMoreMenu();
				break;
			case R.id.tab_one_layout:
				selectTab(1);
				break;
			case R.id.tab_two_layout:
				selectTab(2);
				break;
			case R.id.tab_three_layout:
				selectTab(3);
				break;
			case R.id.tab_four_layout:
				selectTab(4);
				break;
		}
	}

	/**
	 * Show popup menu with select mode toggle and mark all read options.
	 * Uses a custom PopupDialog shown at the top right.
	 */
	private void showMoreMenu() {
		// The menu is built anew on each open. Both entries dismiss it. The toggle entry either
		// leaves select mode with a refresh or enters it.
		final PopupDialog popup = new PopupDialog(this);
		View popupView = LayoutInflater.from(this).inflate(R.layout.activity_help_message_menu, null);

		RelativeLayout toggleSelectLayout = (RelativeLayout) popupView.findViewById(R.id.toggle_select_layout);
		RelativeLayout markReadLayout = (RelativeLayout) popupView.findViewById(R.id.mark_read_layout);

		toggleSelectLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectMode) {
					batchActionBar.setVisibility(View.GONE);
					selectMode = false;
					refreshLists();
				} else {
					enterSelectMode();
				}
				popup.dismiss();
			}
		});

		markReadLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				markAllRead();
			}
		});

		appManager.showTopRightDialog(popup, true, popupView, true, this);
	}

	/**
	 * Load message details from server.
	 * Fetches message content and navigates to web view; updates unread status on success.
	 *
	 * @param indexWhatId Message ID
	 * @param tablePosition Current tab position
	 * @param peisitionPosition Item position in list
	 */
	private void loadMessageDetail(final int indexWhatId, final int tablePosition, final int peisitionPosition) {
		// Same request shape as loadFeedback, with command 205 in place of 206.
		String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=205&params=" + APLibrary.encryptV2("{\"id\":" + indexWhatId + "}");
		NetworkClient.getInstance().request(this, url, null, BeanHelpMessageInfoGetMessage.class, new ResponseCallback<BeanHelpMessageInfoGetMessage>() {
			@Override
			public void onSuccess(BeanHelpMessageInfoGetMessage data) {
				// Tab 2 never calls this method, so it has no case. The reset of a state-1 row
				// works as in loadFeedback.
				if (tablePosition == 1) {
					if (allMessages.get(peisitionPosition).getPointShowState() == 1) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(allMessages.get(peisitionPosition).getId());
						helpMessageI.setCountTwo(0);
						HelpMessageTool.getOutInstance().upDate(helpMessageI);
						refreshLists();
					}
				} else if (tablePosition == 3) {
					if (promotionItems.get(peisitionPosition).getPointShowState() == 1) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(promotionItems.get(peisitionPosition).getId());
						helpMessageI.setCountTwo(0);
						HelpMessageTool.getOutInstance().upDate(helpMessageI);
						refreshLists();
					}
				} else if (tablePosition == 4) {
					if (notificationItems.get(peisitionPosition).getPointShowState() == 1) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageId(notificationItems.get(peisitionPosition).getId());
						helpMessageI.setCountTwo(0);
						HelpMessageTool.getOutInstance().upDate(helpMessageI);
						refreshLists();
					}
				}

				// A non-empty URL is passed in the Url extra with statestate 3. Otherwise the
				// content text itself goes in the Url extra with statestate 4, so statestate marks
				// which of the two the extra holds.
				if (!data.getData().getUrl().equals("")) {
					Intent intent = new Intent(HelpMessageActivity.this, WebActivity.class);
					intent.putExtra("Title", getResources().getString(R.string.help_message_main_text_three));
					intent.putExtra("statestate", 3);
					intent.putExtra("Url", data.getData().getUrl());
					startActivity(intent);
				} else {
					String content = data.getData().getContent();
					Intent intent = new Intent(HelpMessageActivity.this, WebActivity.class);
					intent.putExtra("Title", getResources().getString(R.string.help_message_main_text_three));
					intent.putExtra("statestate", 4);
					intent.putExtra("Url", content);
					startActivity(intent);
				}
				// Unlike loadFeedback, the loading dialog here is closed after WebActivity is
				// started.
				dismissLoading();
			}

			@Override
			public void onNetworkUnavailable() {
				dismissLoading();
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
			}

			@Override
			public void onRequestFailed() {
				dismissLoading();
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
			}

			@Override public void onStatus6() { dismissLoading(); }
			@Override public void onStatus103() {
				dismissLoading();
				final PopupDialog deleteDialog = new PopupDialog(HelpMessageActivity.this);
				View deleteView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_main_dialog, null);
				Button confirmButton = (Button) deleteView.findViewById(R.id.dialog_confirm_button);
				Button cancelButton = (Button) deleteView.findViewById(R.id.dialog_cancel_button);
				TextView contentText = (TextView) deleteView.findViewById(R.id.dialog_content_text);
				contentText.setText(getResources().getString(R.string.help_message_main_dialog_text_one));
				confirmButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HelpMessageL helpMessageI = HelpMessageTool.getOutInstance().getByMessageIdSafe(indexWhatId);
						if (helpMessageI != null) { HelpMessageTool.getOutInstance().deleteById(helpMessageI.getId()); }
						refreshLists(); deleteDialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) { deleteDialog.dismiss(); }
				});
				appManager.showCenterDialog(deleteDialog, true, deleteView, true);
			}
			@Override public void onStatus3() { dismissLoading(); }
			@Override public void onStatus4() { dismissLoading(); }
			@Override public void onStatus102() { dismissLoading(); }
			@Override public void onUnhandledStatus(int errorCode) {
				dismissLoading();
				ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
			}
			@Override public void onStatus100() { dismissLoading(); }
			@Override public void onStatus101() { dismissLoading(); }
			@Override public void onStatus104() { dismissLoading(); }
			@Override public void onStatus105() { dismissLoading(); }
		});
	}

	/**
	 * Show loading dialog with spinner animation.
	 * Dialog can be closed via close button or back key.
	 */
	final void showLoading() {
		// Each call creates a new dialog and overwrites loadingDialog. dismissLoading and the two
		// handlers below act on whatever the field holds when they run.
		loadingDialog = new PopupDialog(HelpMessageActivity.this);
		View loadingView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_main_loading, null);

		loadingIcon = (ImageView) loadingView.findViewById(R.id.loading_icon);
		loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
		loadingIcon.startAnimation(loadingAnimation);

		ImageView closeButton = (ImageView) loadingView.findViewById(R.id.loading_close_button);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		});

		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key-up of the back key closes the dialog, so one press acts once.
				// Returning false lets the dialog's default key handling run as well.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				return false;
			}
		});
		appManager.showDialog(loadingDialog, false, loadingView, false);
	}

	/**
	 * Show feedback dialog with chat interface.
	 * Displays feedback details, chat history, and reply input with image preview.
	 *
	 * @param dataI Feedback data from server
	 * @param indexWhat Message ID of the opened feedback
	 */
	private void showFeedbackDialog(final BeanHelpMessageInfoGetFeedback dataI, final int indexWhat) {
		// Records in preferences that a feedback chat was opened, and the message id it was opened
		// from.
		PrefsUtil.putPref(HelpMessageActivity.this, "helpMessageReadChart", true);
		PrefsUtil.putPref(HelpMessageActivity.this, "helpMessageReadChartId", indexWhat);
		// Both panel states are reset so a newly built dialog starts collapsed, with the reply
		// panel hidden.
		detailPanelState = 0;
		replyPanelState = 0;

		// Photo names arrive as one string separated by '|'. For "a.png|b.png|c.png" the loop
		// takes a.png and b.png, and the remaining c.png is added after the loop. An empty string
		// gives no photos, and a name without '|' gives one photo.
		String photos = dataI.getData().getFeedback().getPhotos();
		final ArrayList<String> photoList = new ArrayList<String>();
		if (!photos.equals("")) {
			while (photos.contains("|")) {
				photoList.add(photos.substring(0, photos.indexOf("|")));

				photos = photos.substring(photos.indexOf("|") + 1);
			}
			photoList.add(photos);
		}

		// The dialog is built with the two-argument constructor and replaced by the one-argument
		// one when AppSettings.getStatebarShow is true.
		chatDialog = new HelpChartDialog(HelpMessageActivity.this, true);
		if (AppSettings.getStatebarShow(HelpMessageActivity.this)) {
			chatDialog = new HelpChartDialog(HelpMessageActivity.this);
		}
		View chatView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_help_message_chart_new, null);
		int statusFeedback = dataI.getData().getStatus();
		ImageView closeButton = (ImageView) chatView.findViewById(R.id.chat_close_button);
		RelativeLayout resolveLayout = (RelativeLayout) chatView.findViewById(R.id.resolve_layout);
		TextView statusText = (TextView) chatView.findViewById(R.id.chat_resolve_text);
		RelativeLayout actionLayout = (RelativeLayout) chatView.findViewById(R.id.resolve_action_layout);

		// Status 3 gives the resolve button its own background, red text and label, and only
		// status 3 makes ResolveFeedbackListener respond to a tap. Status 5 hides the action
		// layout. Any other status leaves the layout as inflated.
		switch (statusFeedback) {
			case 3:
				// setBackground exists from API 16, hence the version check. On older devices the
				// background is left unchanged.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					resolveLayout.setBackground(getResources().getDrawable(R.drawable.help_message_fivefour_ripple));
				}

				statusText.setTextColor(Color.RED);
				statusText.setText(getResources().getString(R.string.help_message_feedback_dialog_text_four));
				break;
			case 5:
				actionLayout.setVisibility(View.GONE);
				break;
		}

		LinearLayout detailHeader = (LinearLayout) chatView.findViewById(R.id.detail_header_container);
		TextView detailTimeText = (TextView) chatView.findViewById(R.id.detail_time_text);
		TextView detailTypeText = (TextView) chatView.findViewById(R.id.detail_type_text);
		TextView detailContactText = (TextView) chatView.findViewById(R.id.detail_contact_text);
		TextView detailCarText = (TextView) chatView.findViewById(R.id.detail_car_text);
		TextView detailStyleText = (TextView) chatView.findViewById(R.id.detail_style_text);
		TextView detailHintText = (TextView) chatView.findViewById(R.id.detail_hint_text);
		TextView detailContentText = (TextView) chatView.findViewById(R.id.detail_content_text);
		TextView replyHintText = (TextView) chatView.findViewById(R.id.reply_hint_toggle_text);
		LinearLayout replyContainer = (LinearLayout) chatView.findViewById(R.id.reply_container_layout);

		TextView photosTitleText = (TextView) chatView.findViewById(R.id.photos_title_text);
		photosTitleText.setText(getResources().getString(R.string.help_message_feedback_dialog_text_eight) + ":");

		ImageView photoOne = (ImageView) chatView.findViewById(R.id.photo_one_image);
		ImageView photoTwo = (ImageView) chatView.findViewById(R.id.photo_two_image);
		ImageView photoThree = (ImageView) chatView.findViewById(R.id.photo_three_image);
		ImageView photoFour = (ImageView) chatView.findViewById(R.id.photo_four_image);
		ImageView photoFive = (ImageView) chatView.findViewById(R.id.photo_five_image);

		// There are up to five image slots. Slots beyond the photo count are hidden, and with no
		// photos the whole photo row is hidden. Each shown slot loads its file name from the
		// feedback upload folder through Glide.
		switch (photoList.size()) {
			case 0://无图片
				LinearLayout contentLayout = (LinearLayout) chatView.findViewById(R.id.add_picture_name);
				contentLayout.setVisibility(View.GONE);
				break;
			case 1://一张图片
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0)).into(photoOne);
				photoTwo.setVisibility(View.GONE);
				photoThree.setVisibility(View.GONE);
				photoFour.setVisibility(View.GONE);
				photoFive.setVisibility(View.GONE);
				break;
			case 2://两张图片
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0)).into(photoOne);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(1)).into(photoTwo);
				photoThree.setVisibility(View.GONE);
				photoFour.setVisibility(View.GONE);
				photoFive.setVisibility(View.GONE);
				break;
			case 3://三张图片
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0)).into(photoOne);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(1)).into(photoTwo);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(2)).into(photoThree);
				photoFour.setVisibility(View.GONE);
				photoFive.setVisibility(View.GONE);
				break;
			case 4://四张图片
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0)).into(photoOne);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(1)).into(photoTwo);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(2)).into(photoThree);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(3)).into(photoFour);
				photoFive.setVisibility(View.GONE);
				break;
			case 5://五张图片
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0)).into(photoOne);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(1)).into(photoTwo);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(2)).into(photoThree);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(3)).into(photoFour);
				Glide.with(HelpMessageActivity.this).load("http://www.obd-service.example:8080/upload/feedback/" + photoList.get(4)).into(photoFive);
				break;
		}

		// Each tap stores the full address of its photo in pendingImageUrl and then calls
		// openImagePreview. A hidden slot receives no taps, so the index matches a loaded photo.
		photoOne.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingImageUrl = "http://www.obd-service.example:8080/upload/feedback/" + photoList.get(0);
				openImagePreview();
			}
		});
		photoTwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingImageUrl = "http://www.obd-service.example:8080/upload/feedback/" + photoList.get(1);
				openImagePreview();
			}
		});
		photoThree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingImageUrl = "http://www.obd-service.example:8080/upload/feedback/" + photoList.get(2);
				openImagePreview();
			}
		});
		photoFour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingImageUrl = "http://www.obd-service.example:8080/upload/feedback/" + photoList.get(3);
				openImagePreview();
			}
		});
		photoFive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingImageUrl = "http://www.obd-service.example:8080/upload/feedback/" + photoList.get(4);
				openImagePreview();
			}
		});

		final EditText replyInput = (EditText) chatView.findViewById(R.id.reply_input);
		// replyToggleIcon and replyPanel are fields, not locals, because the permission callback
		// and the chat list handler use them later.
		replyToggleIcon = (ImageView) chatView.findViewById(R.id.reply_toggle_icon);
		final Button sendButton = (Button) chatView.findViewById(R.id.send_button);
		replyPanel = (RelativeLayout) chatView.findViewById(R.id.reply_panel);
		RelativeLayout locationButton = (RelativeLayout) chatView.findViewById(R.id.location_button);
		RelativeLayout additionalContentLayout = (RelativeLayout) chatView.findViewById(R.id.additional_content_container);
		ListView chatList = (ListView) chatView.findViewById(R.id.chat_slv);
		// A new ChatAdapter is made for each dialog. The adapter and chatItems are what type 22
		// broadcasts and successful replies update.
		chatAdapter = new ChatAdapter(HelpMessageActivity.this);
		chatItems = dataI.getData().getChats();
		chatAdapter.setChats(chatItems);
		chatList.setAdapter(chatAdapter);
		// Tapping any chat row only collapses the reply panel, and only if it is open.
		chatList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (replyPanelState == 1) {
					replyPanel.setVisibility(View.GONE);
					replyPanelState = 0;
				}
			}
		});
		// The reply toggle flips replyPanelState between 0 and 1 and shows or hides the panel to
		// match. The permission callback reuses it through performClick.
		replyToggleIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (replyPanelState) {
					case 0:
						replyPanelState = 1;
						replyPanel.setVisibility(View.VISIBLE);
						break;
					case 1:
						replyPanelState = 0;
						replyPanel.setVisibility(View.GONE);
						break;
				}
			}
		});
		// The detail header switches between the short hint and the full reply container.
		// detailPanelState records which one is showing.
		detailHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (detailPanelState) {
					case 0:
						detailPanelState = 1;
						replyHintText.setVisibility(View.GONE);
						replyContainer.setVisibility(View.VISIBLE);
						break;
					case 1:
						detailPanelState = 0;
						replyHintText.setVisibility(View.VISIBLE);
						replyContainer.setVisibility(View.GONE);
						break;
				}
			}
		});

		replyInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-blank text swaps the reply toggle for the send button. Whitespace alone
				// counts as empty because of trim. Clearing the input after a send brings the
				// toggle back.
				if (replyInput.getText().toString().trim().length() > 0) {
					replyToggleIcon.setVisibility(View.GONE);
					sendButton.setVisibility(View.VISIBLE);
				} else {
					replyToggleIcon.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		detailTimeText.setText(getResources().getString(R.string.help_message_main_text_five) + ":" + TimeFormatUtil.formatDateTime(dataI.getData().getFeedback().getCreateTime()));
		int type = dataI.getData().getFeedback().getType();
		// Only types 0, 1, 2 and 10 get a label. Any other type leaves the text view as inflated.
		switch (type) {
			case 0:
				detailTypeText.setText(getResources().getString(R.string.help_message_main_text_eight) + ":" + getResources().getString(R.string.feedback_category_bug));
				break;
			case 1:
				detailTypeText.setText(getResources().getString(R.string.help_message_main_text_eight) + ":" + getResources().getString(R.string.feedback_category_suggestion));
				break;
			case 2:
				detailTypeText.setText(getResources().getString(R.string.help_message_main_text_eight) + ":" + getResources().getString(R.string.feedback_category_expectation));
				break;
			case 10:
				detailTypeText.setText(getResources().getString(R.string.help_message_main_text_eight) + ":" + getResources().getString(R.string.feedback_category_other));
				break;
			default:
				break;
		}
		detailContactText.setText(getResources().getString(R.string.help_message_main_text_seven) + ":" + dataI.getData().getFeedback().getContact());

		// A year of 0 is treated as absent and left off the car line.
		if (dataI.getData().getFeedback().getVehicleYear() != 0) {
			detailCarText.setText(getResources().getString(R.string.personal_vehicle_info_car_text) + ":" + dataI.getData().getFeedback().getVehicleModel() + "  " + dataI.getData().getFeedback().getVehicleYear());
		} else {
			detailCarText.setText(getResources().getString(R.string.personal_vehicle_info_car_text) + ":" + dataI.getData().getFeedback().getVehicleModel());
		}
		detailStyleText.setText(getResources().getString(R.string.personal_vehicle_info_car_bluetooth_text) + ":" + dataI.getData().getFeedback().getHardwareModel());
		detailHintText.setVisibility(View.GONE);
		detailContentText.setText(getResources().getString(R.string.help_message_main_text_six) + ":" + dataI.getData().getFeedback().getContent());

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button resets both panel states before dismissing, the same as the
				// back-key path.
				replyPanelState = 0;
				detailPanelState = 0;
				chatDialog.dismiss();
			}
		});

		// The first back closes the reply panel if it is open, and only a later back closes the
		// dialog. Both panel states are reset on close.
		chatDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (replyPanelState == 1) {
						replyPanel.setVisibility(View.GONE);
						replyPanelState = 0;
					} else {
						detailPanelState = 0;
						replyPanelState = 0;
						chatDialog.dismiss();
					}
				}
				return false;
			}
		});

		// Set before any send, photo reply or resolve request can read it.
		currentFeedbackId = dataI.getData().getFeedback().getId();
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text is sent. Backslashes are doubled before quotes and newlines are
				// escaped, so the backslashes added by those escapes are not doubled again.
				// Example: He said "ok" becomes He said \"ok\" in the content value. A text reply
				// has an empty files value and direction 0.
				final String content = replyInput.getText().toString().trim();
				// Escape the text so it stays a valid JSON string value
				final String values = APLibrary.encryptV2("{\"content\":\"" + content.replaceAll("\\\\", "\\\\\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\",\"feedbackId\":" + currentFeedbackId + ",\"files\":\"" + "" + "\",\"direction\":0}");
				String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=207&params=" + values;
				// The loading dialog is shown before the request, and every callback below closes
				// it.
				showLoading();
				NetworkClient.getInstance().request(HelpMessageActivity.this, url, null, BeanHelpMessageInfoGetFeedback.class, new ResponseCallback<BeanHelpMessageInfoGetFeedback>() {
					@Override
					public void onSuccess(BeanHelpMessageInfoGetFeedback response) {
						dismissLoading();
						try {
							// On success the reply is appended locally with the current time and
							// direction 0, and the thread is not reloaded. Clearing the input then
							// restores the reply toggle through the text watcher. Exceptions here
							// are caught and ignored.
							BeanHelpMessageInfoGetFeedback.Data.Chats chatI = new BeanHelpMessageInfoGetFeedback.Data.Chats();
							chatI.setContent(content).setCreateTime(System.currentTimeMillis()).setDirection(0).setFiles("");
							chatItems.add(chatI);
							chatAdapter.notifyDataSetChanged();
							replyInput.setText("");
						} catch (Exception e) {
						}
					}

					@Override
					public void onNetworkUnavailable() {
						dismissLoading();
						ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
					}

					@Override
					public void onRequestFailed() {
						dismissLoading();
						ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
					}

					@Override
					public void onStatus103() {
						dismissLoading();
					}

					@Override
					public void onStatus6() {
						dismissLoading();
					}

					@Override
					public void onStatus3() {
						dismissLoading();
					}

					@Override
					public void onStatus4() {
						dismissLoading();
					}

					@Override
					public void onStatus102() {
						dismissLoading();
					}

					@Override
					public void onUnhandledStatus(int errorCode) {
						dismissLoading();
						ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
					}

					@Override
					public void onStatus100() {
						dismissLoading();
					}

					@Override
					public void onStatus101() {
						dismissLoading();
					}

					@Override
					public void onStatus104() {
						dismissLoading();
					}

					@Override
					public void onStatus105() {
						dismissLoading();
					}
				});
			}
		});

		// The listener receives the status from this response and keeps it. Later restyling of the
		// views does not change the stored value.
		resolveLayout.setOnClickListener(new ResolveFeedbackListener(HelpMessageActivity.this, statusFeedback, resolveLayout,statusText,actionLayout));
		// The location button asks PermissionManager for location permission. The result comes
		// back through permissionCallback, which opens the image picker for request code 0.
		locationButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionManager.requestLocationPermission(HelpMessageActivity.this);
			}
		});

		// The chat dialog is shown full screen through VehicleConnectionManager after all its
		// handlers are in place.
		appManager.showFullScreenDialog(chatDialog, chatView, false);
	}

	/**
	 * Show a preview of the selected photo. On confirm, the photo is compressed,
	 * uploaded and posted as a reply in the feedback chat.
	 *
	 * @param path File path of the selected image
	 */
	private void showPhotoPreview(final String path) {
		// Each call creates a new preview dialog and stores it in photoDialog, which the close and
		// confirm handlers dismiss.
		photoDialog = new HelpChartDialog(HelpMessageActivity.this);
		View photoView = LayoutInflater.from(HelpMessageActivity.this).inflate(R.layout.activity_help_message_photo_preview, null);

		ImageView photoClose = (ImageView) photoView.findViewById(R.id.photo_preview_close_image);
		Button saveChangeButton = (Button) photoView.findViewById(R.id.save_change_button);
		ImageView photoImage = (ImageView) photoView.findViewById(R.id.preview_photo_image);
		// The bitmap is shown only if the file exists. Otherwise the preview opens empty but can
		// still be confirmed.
		File fileI = new File(path);
		if (fileI.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			photoImage.setImageBitmap(bitmap);
		}

		photoClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
			}
		});
		saveChangeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming runs three steps in order: compress the picked file, upload the
				// result, then post a reply naming the uploaded file. A failure at any step closes
				// the loading dialog. Only network failures, request failures and unhandled
				// statuses also show a toast.
				photoDialog.dismiss();
				showLoading();
				// The device id is read once here so the upload callback can use it.
				final String deviceUuid = appManager.getDeviceUuid(HelpMessageActivity.this);
				// The compressed copy goes under the app files path in an OBDCheck folder, named
				// change plus a compact timestamp, with a .png suffix.
				final String output = DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck/" + "change" + TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()) + ".png";
				com.wgd.gdcp.gdcplibrary.GDConfig options = new com.wgd.gdcp.gdcplibrary.GDConfig();
				options.setmPath(path);
				options.setSavePath(output);
				// setChangeWH together with 720 by 1280 sets the target size given to the
				// compressor.
				options.setChangeWH(true);
				options.setWidth(720);
				options.setHeight(1280);

				com.wgd.gdcp.gdcplibrary.GDCompressImageListener listener = new com.wgd.gdcp.gdcplibrary.GDCompressImageListener() {
					@Override
					public void OnError(int type, String reason) {
						dismissLoading();
					}

					@Override
					public void OnSuccess(String result) {
						// The upload fields are a tag, a timestamp file name and a png suffix,
						// plus a nested data map that carries command 203 and the device id as
						// phoneTag.
						HashMap<String, Object> hashMap =new HashMap<String, Object>();
						hashMap.put("tag", "feedback");
						hashMap.put("fileName", ""+TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()));
						hashMap.put("fileSuffix", "png");

						
						HashMap<String, Object>  map2 = new HashMap<String,Object>();
						map2.put("cmd", 203);
						map2.put("phoneTag", ""+deviceUuid);
						hashMap.put("data",map2);
						
						NetworkClient.getInstance().upload(HelpMessageActivity.this, "http://www.obd-service.example:8080/ocbs/upload.do", hashMap, result, BeanMemberAll.class,
								new ResponseCallback<BeanMemberAll>() {
									@Override
									public void onSuccess(BeanMemberAll uploadData) {


										// The name the server returns for the upload becomes the
										// files value of the reply. The content value is empty for
										// a photo reply.
										String uu = uploadData.getName();
										final String vv = APLibrary.encryptV2("{\"content\":\"" + "" + "\",\"feedbackId\":" + currentFeedbackId + ",\"files\":\"" + uu + "\",\"direction\":0}");
										String urlI = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=207&params=" + vv;
										NetworkClient.getInstance().request(HelpMessageActivity.this, urlI, null, BeanHelpMessageInfoGetFeedback.class, new ResponseCallback<BeanHelpMessageInfoGetFeedback>() {
											@Override
											public void onSuccess(BeanHelpMessageInfoGetFeedback dataI) {
												dismissLoading();
												// The local chat row uses direction 2 and the local
												// file path, not the uploaded name.
												BeanHelpMessageInfoGetFeedback.Data.Chats chatI = new BeanHelpMessageInfoGetFeedback.Data.Chats();
												chatI.setContent("").setCreateTime(System.currentTimeMillis()).setDirection(2).setFiles(path);
												chatItems.add(chatI);
												chatAdapter.notifyDataSetChanged();

											}

											@Override
											public void onNetworkUnavailable() {
												dismissLoading();
												ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
											}

											@Override
											public void onRequestFailed() {
												dismissLoading();
												ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
											}

											@Override
											public void onStatus103() {
												dismissLoading();
											}

											@Override
											public void onStatus6() {
												dismissLoading();
											}

											@Override
											public void onStatus3() {
												dismissLoading();
											}

											@Override
											public void onStatus4() {
												dismissLoading();
											}

											@Override
											public void onStatus102() {
												dismissLoading();
											}

											@Override
											public void onUnhandledStatus(int errorCode) {
												dismissLoading();
												ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
											}

											@Override
											public void onStatus100() {
												dismissLoading();
											}

											@Override
											public void onStatus101() {
												dismissLoading();
											}

											@Override
											public void onStatus104() {
												dismissLoading();
											}

											@Override
											public void onStatus105() {
												dismissLoading();
											}
										});
									}

									@Override
									public void onNetworkUnavailable() {
										dismissLoading();
										ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
									}

									@Override
									public void onRequestFailed() {
										dismissLoading();
										ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
									}

									@Override
									public void onStatus103() {
										dismissLoading();
									}

									@Override
									public void onStatus6() {
										dismissLoading();
									}

									@Override
									public void onStatus3() {
										dismissLoading();
									}

									@Override
									public void onStatus4() {
										dismissLoading();
									}

									@Override
									public void onStatus102() {
										dismissLoading();
									}

									@Override
									public void onUnhandledStatus(int errorCode) {
										dismissLoading();
										ToastUtil.showToastThrottled(HelpMessageActivity.this, getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
									}

									@Override
									public void onStatus100() {
										dismissLoading();
									}

									@Override
									public void onStatus101() {
										dismissLoading();
									}

									@Override
									public void onStatus104() {
										dismissLoading();
									}

									@Override
									public void onStatus105() {
										dismissLoading();
									}
								});
					}
				};
				// Constructing GDCompressC starts the compression, and its results arrive through
				// the listener above.
				new com.wgd.gdcp.gdcplibrary.GDCompressC(HelpMessageActivity.this, options, listener);
			}
		});
		appManager.showDialog(photoDialog, true, photoView, false);
	}

	/**
	 * Refresh all message lists and update badge counts and empty states.
	 * Loads messages from database, separates by category and read status, and updates adapters.
	 */
	private void refreshLists() {
		// The lists are cleared and refilled in place, so the adapters keep valid references. Any
		// selection states are replaced by the stored ones.
		allMessages.clear();
		feedbackItems.clear();
		promotionItems.clear();
		notificationItems.clear();

		// Each list is built from two queries. A first argument of 1 gives the rows listed first
		// and counted in the badge, and 0 gives the rest. The second argument is -1 for the all
		// tab and 1, 2 or 3 for tabs two to four.
		List<HelpMessageL> allUnreadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(1, -1);
		List<HelpMessageL> allReadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(0, -1);
		List<HelpMessageL> feedUnreadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(1, 1);
		List<HelpMessageL> feedReadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(0, 1);
		List<HelpMessageL> promotUnreadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(1, 2);
		List<HelpMessageL> promotReadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(0, 2);
		List<HelpMessageL> notificationUnreadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(1, 3);
		List<HelpMessageL> notificationReadList = HelpMessageTool.getOutInstance().queryByPointStateAndTime(0, 3);

		// Example: 2 rows from the first query and 5 from the second give a list of 7 rows with a
		// badge of 2.
		allMessageCount = allUnreadList.size();
		for (int i = 0; i < allUnreadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			// The row id is the stored message id, which later HelpMessageTool lookups use. The
			// point state comes from the stored CountTwo, which is the value reset to 0 when the
			// row is opened. In the all tab, messageType comes from the stored CountOne.
			mainMush.setId(allUnreadList.get(i).getMessageId()).setTitleTop(allUnreadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(allUnreadList.get(i).getTime())).setPointShowState(allUnreadList.get(i).getCountTwo()).setMessageType(allUnreadList.get(i).getCountOne());
			allMessages.add(mainMush);
		}
		for (int i = 0; i < allReadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(allReadList.get(i).getMessageId()).setTitleTop(allReadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(allReadList.get(i).getTime())).setPointShowState(allReadList.get(i).getCountTwo()).setMessageType(allReadList.get(i).getCountOne());
			allMessages.add(mainMush);
		}

		feedbackCount = feedUnreadList.size();
		for (int i = 0; i < feedUnreadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(feedUnreadList.get(i).getMessageId()).setTitleTop(feedUnreadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(feedUnreadList.get(i).getTime())).setPointShowState(feedUnreadList.get(i).getCountTwo()).setMessageType(1);
			feedbackItems.add(mainMush);
		}
		for (int i = 0; i < feedReadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(feedReadList.get(i).getMessageId()).setTitleTop(feedReadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(feedReadList.get(i).getTime())).setPointShowState(feedReadList.get(i).getCountTwo()).setMessageType(1);
			feedbackItems.add(mainMush);
		}

		promotionCount = promotUnreadList.size();
		for (int i = 0; i < promotUnreadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(promotUnreadList.get(i).getMessageId()).setTitleTop(promotUnreadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(promotUnreadList.get(i).getTime())).setPointShowState(promotUnreadList.get(i).getCountTwo()).setMessageType(2);
			promotionItems.add(mainMush);
		}
		for (int i = 0; i < promotReadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(promotReadList.get(i).getMessageId()).setTitleTop(promotReadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(promotReadList.get(i).getTime())).setPointShowState(promotReadList.get(i).getCountTwo()).setMessageType(2);
			promotionItems.add(mainMush);
		}

		notificationCount = notificationUnreadList.size();
		for (int i = 0; i < notificationUnreadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(notificationUnreadList.get(i).getMessageId()).setTitleTop(notificationUnreadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(notificationUnreadList.get(i).getTime())).setPointShowState(notificationUnreadList.get(i).getCountTwo()).setMessageType(3);
			notificationItems.add(mainMush);
		}
		for (int i = 0; i < notificationReadList.size(); i++) {
			BeanHelpMessageMainShow mainMush = new BeanHelpMessageMainShow();
			mainMush.setId(notificationReadList.get(i).getMessageId()).setTitleTop(notificationReadList.get(i).getTitleOne()).
					setTitleBottom("" + TimeFormatUtil.formatDateTime(notificationReadList.get(i).getTime())).setPointShowState(notificationReadList.get(i).getCountTwo()).setMessageType(3);
			notificationItems.add(mainMush);
		}

		// setItems is called again with the same list objects that initViews passed in.
		allMessagesAdapter.setItems(allMessages);
		feedbackListAdapter.setItems(feedbackItems);
		promotionAdapter.setItems(promotionItems);
		notificationAdapter.setItems(notificationItems);


		// A badge is shown only for a positive count.
		if (allMessageCount > 0) {
			allBadgeLayout.setVisibility(View.VISIBLE);
			allCountText.setText("" + allMessageCount);
		} else {
			allBadgeLayout.setVisibility(View.GONE);
		}

		if (feedbackCount > 0) {
			feedbackBadgeLayout.setVisibility(View.VISIBLE);
			feedbackCountText.setText("" + feedbackCount);
		} else {
			feedbackBadgeLayout.setVisibility(View.GONE);
		}

		if (promotionCount > 0) {
			promotionBadgeLayout.setVisibility(View.VISIBLE);
			promotionCountText.setText("" + promotionCount);
		} else {
			promotionBadgeLayout.setVisibility(View.GONE);
		}

		if (notificationCount > 0) {
			notificationBadgeLayout.setVisibility(View.VISIBLE);
			notificationCountText.setText("" + notificationCount);
		} else {
			notificationBadgeLayout.setVisibility(View.GONE);
		}



		// Each empty layout depends on the full list size, read and unread together.
		if (allMessages.size() == 0) {
			allEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			allEmptyLayout.setVisibility(View.GONE);
		}
		
		if (feedbackItems.size() == 0) {
			feedbackEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			feedbackEmptyLayout.setVisibility(View.GONE);
		}

		if (promotionItems.size() == 0) {
			promotionEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			promotionEmptyLayout.setVisibility(View.GONE);
		}
		if (notificationItems.size() == 0) {
			notificationEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			notificationEmptyLayout.setVisibility(View.GONE);
		}

	}

	// ==================== Permission and Image Handling ====================
	private PermissionManager permissionManager;
	/**
	 * Created in initViews. It is invoked for request code 0 after the location button's
	 * permission request.
	 */
	private PermissionCallback2 permissionCallback;
	private ImageView replyToggleIcon;
	private RelativeLayout replyPanel;

	// View holders for loading animation
	private ImageView loadingIcon;
	/**
	 * Set by showLoading for the dialog it is showing.
	 */
	private Animation loadingAnimation;

	/**
	 * Open the image selector for a single photo, without the camera option.
	 */
	private void openImagePicker() {
		// The picker is asked for a single image with no camera entry. Request code 150 is matched
		// in onActivityResult.
		Intent intent = new Intent(HelpMessageActivity.this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", false);
		intent.putExtra("max_select_count", 1);
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, 150);
	}

	/**
	 * Called when a feedback photo is tapped; has no effect.
	 */
	private void openImagePreview() {

	}

	/**
	 * Handle activity result from image picker.
	 * Extracts selected image path and shows photo preview for sending.
	 *
	 * @param requestCode Request code (150 for image picker)
	 * @param resultCode Result code (RESULT_OK if image selected)
	 * @param data Intent containing selected image path
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Image picker result handling
		if (requestCode == 150 && resultCode == RESULT_OK) {
			// Only the first path is used, which fits the single selection the picker was asked
			// for.
			ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
			String imagePath = selectedPaths.get(0);
			showPhotoPreview(imagePath);
		}
	}

	/**
	 * Clean up resources when activity is destroyed.
	 * Unregister broadcast receiver and broadcast a type 19 notice.
	 */
	@Override
	protected void onDestroy() {
		// The type 19 broadcast goes out after the receiver is unregistered, so other receivers of
		// this action get it but this activity does not.
		super.onDestroy();
		// Unregister BroadcastReceiver to prevent memory leaks
		unregisterReceiver(messageReceiver);
		Intent unbindIntent = new Intent("bluetooth---service---baseAllautophix");
		unbindIntent.putExtra("type", 19);
		sendBroadcast(unbindIntent);
	}
}
