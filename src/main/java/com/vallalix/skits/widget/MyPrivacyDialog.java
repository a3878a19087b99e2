/*
 * Shows a non-cancelable consent dialog whose body text has two bracketed markers turned into
 * colored, tappable links, and whose agree and disagree buttons report codes to a caller-set
 * listener. onCreate clears the window background, inflates the layout and only then runs
 * initView, since the views it looks up exist only after setContentView. Link taps start
 * ProtocolActivity directly with a "name" extra; only codes 3 and 4 are sent to the listener here.
 */
package com.vallalix.skits.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.vallalix.skits.R;
import com.vallalix.skits.ui.ProtocolActivity;

/**
 * 隐私协议弹窗
 */
public class MyPrivacyDialog extends AlertDialog {
    private static int START_AG;//用户协议点击起始点
    private static int END_AG;//用户协议点击结束点
    private static int START_SECRET;//隐私政策点击起始点
    private static int END_SECRET;//隐私政策点击结束点
    private TextView agreeTv;
    private OnBtnClickListener listener;
    private Context context;

    /**
     * Codes passed to OnBtnClickListener.onClick; the values match the numbering in the interface
     * comment.
     */
    public static final int AGREE_TEXT_CLICK = 1;
    public static final int SECRET_TEXT_CLICK = 2;
    public static final int AGREE_BTN_CLICK = 3;
    public static final int NOT_AGREE_BTN_CLICK = 4;

    public MyPrivacyDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 弹窗点击事件接口
     */
    public interface OnBtnClickListener {
        /**
         * 1，2是内容点击，3是同意按钮点击，4是不同意按钮点击
         *
         * @param code
         */
        void onClick(int code);
    }

    /**
     * 设置按钮点击监听事件
     *
     * @param listener
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        // Must be called before the dialog is shown and tapped, because both button handlers call
        // listener without a null check.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default dialog window background so only what the inflated layout draws is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_show_user_agreement);
        initView();
    }

    private void initView() {
        agreeTv = findViewById(R.id.userArgTv);
        String content = context.getResources().getString(R.string.user_content);
        // indexOf finds the marker's first occurrence, and adding 6, the marker's length with both
        // brackets, gives an exclusive end; if the marker starts at index 10, END_AG is 16 and the
        // span covers indices 10 to 15.
        START_AG = content.indexOf("《用户协议》");
        END_AG = START_AG + 6;
        START_SECRET = content.indexOf("《隐私协议》");
        END_SECRET = START_SECRET + 6;
        Log.d("测试起", "" + START_AG);
        Log.d("测试后", "" + END_AG);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan agColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.click_txt_color));
        ForegroundColorSpan secColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.click_txt_color));
        UnderlineSpan agUnderlineSpan = new UnderlineSpan();
        UnderlineSpan secUnderlineSpan = new UnderlineSpan();
        // Each clickable span opens ProtocolActivity and names the document to show through the
        // "name" extra; updateDrawState drops the span's own underline and shadow and forces the
        // link color, so the look comes from the separate color and underline spans.
        ClickableSpan agClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("name", "UserAgreement");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.click_txt_color));
                //去除阴影
                ds.clearShadowLayer();
            }
        };
        ClickableSpan secClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("name", "PrivacyPolicy");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.click_txt_color));
                ds.setUnderlineText(false);
                //去除阴影
                ds.clearShadowLayer();
            }
        };
        findViewById(R.id.agreeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 3 and leaves dismissing the dialog to the listener; the disagree
                // button below does the same with code 4.
                listener.onClick(AGREE_BTN_CLICK);
            }
        });
        findViewById(R.id.notAgreeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NOT_AGREE_BTN_CLICK);
            }
        });
        // Color and click span the whole marker, but each underline ends one character sooner, so
        // the closing bracket stays un-underlined; with a start of 10, the underline covers 10 to
        // 14.
        spannableString.setSpan(agColorSpan, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agUnderlineSpan, START_AG, END_AG - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agClickableSpan, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secColorSpan, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secUnderlineSpan, START_SECRET, END_SECRET - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secClickableSpan, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //必不可少，否则点击不响应
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击后的背景
        agreeTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreeTv.setText(spannableString);
        // With both touch-outside and back-key cancellation off, the dialog closes only when code
        // reacting to the button callbacks dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
