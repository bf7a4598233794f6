/*
 * Shows a centered, non-cancelable consent dialog with three panels: a policy notice with two
 * tappable links, an agreed panel and a final confirmation panel. A stored preference decides
 * which panel shows first. The buttons move forward through the panels and record consent in
 * preferences, and every decline button calls the caller's negative listener. The final agree
 * button dismisses the dialog and hands control to the positive listener by clicking the close
 * image, which carries that listener.
 */
package telmeno.widget.util;

import app.diag.decode.PrefsUtil;

import telmeno.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.ui.WebActivity;
import telmeno.widget.PopupDialog;

public class PrivacyPolicyDialog {


    /**
     * Reached after final consent through a click on the close image; the caller decides what
     * happens next.
     */
    private View.OnClickListener positiveListener;
    /**
     * Shared by every decline button on all three panels; this class does not dismiss the dialog
     * for them, so any dismissal is up to the listener.
     */
    private View.OnClickListener negativeListener;


    public PrivacyPolicyDialog(View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public static void setDialogCentered(PopupDialog mydialog) {
        Window dialogWindow = mydialog.getWindow();
        // The attributes are read and written back unchanged; only the gravity call alters the
        // window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }


    public void showPrivacyDialog(final Context context) {
        final PopupDialog dialog = new PopupDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_privacy_popwindow, null);
        final View policyView = view.findViewById(R.id.llPolicy);
        final View agreedView = view.findViewById(R.id.llAgreed);
        final View nextView = view.findViewById(R.id.llNext);

        // A user who agreed on the first panel earlier starts on the agreed panel the next time
        // the dialog is shown.
        if (!(boolean) PrefsUtil.getPref(context, "privateAndLicenseIAgreeFront", false)) {
            policyView.setVisibility(View.VISIBLE);
            agreedView.setVisibility(View.GONE);
        } else {
            policyView.setVisibility(View.GONE);
            agreedView.setVisibility(View.VISIBLE);
        }

        TextView mTextView = view.findViewById(R.id.p1);


        String str;
        String content;


        // The Chinese and English texts use different span offsets below, so each literal must
        // match its offsets character for character.
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            str = "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读";
            content = new String(str + "服务协议和隐私政策。");
        } else {
            str = "This application respects and protects the personal privacy of all users. In order to provide you with more accurate and personalized services, this application will use and disclose your personal information in accordance with the provisions of the privacy policy. Can read ";
            content = new String(str + "License Agreement and Privacy Policy.");
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(content);

        NoUnderlineClickableSpan textSpan1 = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("Title", context.getResources().getString(R.string.pref_title_license));
                intent.putExtra("Url", HelpLinks.getLicensePage(context));
                intent.putExtra("statestate", 1);
                context.startActivity(intent);

            }
        };
        //设置文字的点击事件
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            // Offsets count from the end of str: the English link "License Agreement" spans 17
            // characters, the Chinese one 4.
            sp.setSpan(textSpan1, str.length(), str.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(textSpan1, str.length(), str.length() + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        NoUnderlineClickableSpan textSpan2 = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("Title", context.getString(R.string.privacy_and_service_detail));
                intent.putExtra("Url", HelpLinks.getPrivacyPolicyPage(context));
                intent.putExtra("statestate", 1);
                context.startActivity(intent);
            }
        };
        //设置文字的点击事件
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            sp.setSpan(textSpan2, str.length() + 5, str.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The English second link starts after "License Agreement and " (17 + 5 = 22), and
            // "Privacy Policy" runs 14 characters to 36. The Chinese one skips one connecting
            // character and spans 5 to 9.
            sp.setSpan(textSpan2, str.length() + 22, str.length() + 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));//设置文字的前景色
        //设置字体颜色
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            // The color spans cover exactly the same ranges as the click spans, so the tappable
            // text is the highlighted text.
            sp.setSpan(foregroundColorSpan1, str.length(), str.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(foregroundColorSpan2, str.length() + 5, str.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(foregroundColorSpan1, str.length(), str.length() + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(foregroundColorSpan2, str.length() + 22, str.length() + 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(sp);


        Button btnAgree = view.findViewById(R.id.okBtn);
        Button btnNoAgree = view.findViewById(2131230964);
        btnNoAgree.setOnClickListener(negativeListener);
        btnAgree.setOnClickListener(new View.OnClickListener() {  //同意阅读
            @Override
            public void onClick(View v) {
                // Stores the first consent before switching panels, so a later showing starts on
                // the agreed panel.
                PrefsUtil.putPref(context, "privateAndLicenseIAgreeFront", true);
                policyView.setVisibility(View.GONE);
                agreedView.setVisibility(View.VISIBLE);
            }
        });

        Button btnNext = view.findViewById(R.id.okNextBtn);  //同意并继续

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreedView.setVisibility(View.GONE);
                nextView.setVisibility(View.VISIBLE);


            }
        });

        Button btnTui = view.findViewById(2131230962);
        btnTui.setOnClickListener(negativeListener);

        Button btnAgree3 = view.findViewById(R.id.okBtnNext);
        final ImageView listener = view.findViewById(R.id.iv_close);
        listener.setOnClickListener(positiveListener);
        btnAgree3.setOnClickListener(new View.OnClickListener() {  //同意使用
            @Override
            public void onClick(View v) {
                // The final consent flag is written before dismissing, and the close image's click
                // then runs positiveListener.
                PrefsUtil.putPref(context, "privateAndLicenseIAgree", true);
                dialog.dismiss();
                listener.performClick();
            }
        });

        Button btnTuiNext = view.findViewById(R.id.cancelNext);
        btnTuiNext.setOnClickListener(negativeListener);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key, together with setCanceledOnTouchOutside(false), leaves
                // the dialog's own controls as the only way to close it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Gravity is set before the content view and show, so the window opens centered.
        setDialogCentered(dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


}
