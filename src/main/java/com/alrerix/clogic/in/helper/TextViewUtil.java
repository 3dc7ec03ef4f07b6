/*
 * Makes one or two substrings of a TextView's current text clickable, each sending taps to its own
 * PartOnClickListener and drawn in the color named "sw_color_base". The text is rebuilt as a
 * SpannableStringBuilder, a PartClickSpan is set over the first occurrence of each part, and
 * LinkMovementMethod is installed so the view passes touches to the spans. A lazily created
 * singleton holds the last text and builder in public fields that each call overwrites.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtil {
    public static TextViewUtil instance = null;
    public String strs = "";
    public SpannableStringBuilder style;

    /**
     * Creates the shared instance on first call; the second check under the class lock stops two
     * threads that both passed the outer check from each making one.
     */
    public static TextViewUtil getInstance() {
        if (instance == null) {
            synchronized (TextViewUtil.class) {
                if (instance == null) {
                    instance = new TextViewUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first occurrence of part gets the span, e.g. text "Agree to Terms" with part
     * "Terms" spans 9 to 14; if part is absent, indexOf gives -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public void setPartOnClickListener(TextView textView, String part, PartOnClickListener listener) {
        strs = textView.getText().toString();
        style = new SpannableStringBuilder(strs);
        style.setSpan(new PartClickSpan(listener, textView.getContext()),
                strs.indexOf(part), strs.indexOf(part) + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan is drawn but never receives clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    /**
     * Each part is located on its own, so both must appear in the text for the call to succeed.
     */
    public void setPartOnClickListener(TextView textView, String part, PartOnClickListener listener, String part1, PartOnClickListener listener1) {
        strs = textView.getText().toString();
        style = new SpannableStringBuilder(strs);
        style.setSpan(new PartClickSpan(listener, textView.getContext()),
                strs.indexOf(part), strs.indexOf(part) + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new PartClickSpan(listener1, textView.getContext()),
                strs.indexOf(part1), strs.indexOf(part1) + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    private class PartClickSpan extends ClickableSpan implements View.OnClickListener {
        public PartOnClickListener listener;
        public Context context;

        public PartClickSpan(PartOnClickListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            listener.partOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor(ResourceUtil.findColorStringByName(context, "sw_color_base"))); // 设置字体颜色
        }
    }

    public interface PartOnClickListener {
        void partOnClick(View widget);
    }
}
