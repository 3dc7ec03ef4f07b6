/*
 * Makes chosen substrings of a TextView's current text clickable, draws them bold in a fixed dark
 * colour, and routes taps to a listener the caller supplies. One shared instance is created
 * lazily. Each call reads the TextView's text and wraps it in a SpannableStringBuilder. It then
 * attaches one span at the first occurrence of each substring. Finally it enables
 * LinkMovementMethod so taps reach the spans, and writes the spanned text back.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * @DESC 局部文字点击监听帮助类
 * @Note: 注意最后Span的左右区间问题
 */
public class LinkTextHelper {
    private static LinkTextHelper instance;
    /**
     * Hold the builder and text from the most recent link call; every call replaces both, so they
     * describe only the last TextView handled.
     */
    private SpannableStringBuilder spannableText;
    private String originalText = "";

    //局部起点终点监听回调
    public interface OnPartClickListener {
        void onClick2(View view);
    }

    //单例对象
    public static LinkTextHelper getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, inside the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LinkTextHelper.class) {
                if (instance == null) {
                    instance = new LinkTextHelper();
                }
            }
        }
        return instance;
    }

    //构造方法
    private LinkTextHelper() {
    }

    /**
     * 实现文本中部分文字的点击事件
     *
     * @param tv                   TextView控件
     * @param part                 需要监听的子字符串
     * @param partOnClickListener  监听子字符串的回调
     */
    public void linkText(final TextView tv, String part, OnPartClickListener partOnClickListener) {
        // The span starts at the first occurrence of part and ends part.length() characters later,
        // end exclusive; e.g. "Read the Terms now" with part "Terms" spans 9 to 14. part must
        // occur in the text, since a missing part gives indexOf -1 and a negative start, which
        // SpannableStringBuilder rejects with an exception.
        originalText = tv.getText().toString();
        //1、使用 SpannableStringBuilder 封装文本字符串
        spannableText = new SpannableStringBuilder(originalText);
        //2、获取指定范围内的文字，设置点击监听时间
        spannableText.setSpan(new ClickSpan(partOnClickListener, tv.getContext()), originalText.indexOf(part), originalText.indexOf(part) + part.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //3、设置TextView 的文本格式为 movementmethod
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set just above is what dispatches taps to ClickSpan.onClick; the
        // spanned text replaces the plain text so the spans take effect.
        tv.setText(spannableText);
    }

    //实现文本中两个部分文字的点击事件
    public void linkTwoTexts(final TextView tv, String part, OnPartClickListener partOnClickListener, String part2, OnPartClickListener partOnClickListener2) {
        // Each substring is found independently at its own first occurrence and gets its own
        // listener; both must be present in the text.
        originalText = tv.getText().toString();
        //1、使用 SpannableStringBuilder 封装文本字符串
        spannableText = new SpannableStringBuilder(originalText);
        //2、获取指定范围内的文字，设置点击监听时间
        spannableText.setSpan(new ClickSpan(partOnClickListener, tv.getContext()), originalText.indexOf(part), originalText.indexOf(part) + part.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(new ClickSpan(partOnClickListener2, tv.getContext()), originalText.indexOf(part2), originalText.indexOf(part2) + part2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //3、设置TextView 的文本格式为 movementmethod
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableText);
    }

    /**
     * Forwards a click to the listener it was built with. It keeps ClickableSpan's default
     * underline but replaces the link colour with #393C44 and makes the text bold.
     */
    private class ClickSpan extends ClickableSpan implements View.OnClickListener {
        private OnPartClickListener listener;
        private Context context;

        public ClickSpan(OnPartClickListener onClickListener, Context context) {
            this.listener = onClickListener;
            this.context = context;

        }

        @Override
        public void onClick(View v) {
            // A null listener given to linkText or linkTwoTexts raises a NullPointerException here
            // when the text is tapped.
            listener.onClick2(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the default link styling, underline included, is applied before
            // the next line overrides its colour.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#393C44"));//字体颜色
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }
}
