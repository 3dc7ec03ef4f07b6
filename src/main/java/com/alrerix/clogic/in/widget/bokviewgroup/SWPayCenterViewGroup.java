/*
 * Builds a fixed-size pay center panel with a bold title, a close button on the right, two accent
 * lines and a WebView stacked under them. The constructors call initView once the inherited fields
 * exist, and initView creates each child with SWLayoutParams and adds it. onMeasure measures every
 * child through autoMeasure and then forces the panel to the two dimension resources. onLayout
 * stacks the children from top to bottom and centres them horizontally, so the size offered by the
 * parent never changes the panel.
 */
package com.alrerix.clogic.in.widget.bokviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;

public class SWPayCenterViewGroup extends SWViewGroup {

    public final int viewGroupWidth = (int) ResourceUtil.getDimension(getContext(), "sw_dimen_p_center_page_width");
    public final int viewGroupHeight = (int) ResourceUtil.getDimension(getContext(), "sw_dimen_p_center_page_height");
    public final TextView titleView = new TextView(getContext());
    public final ImageButton closeView = new ImageButton(getContext());
    public final View shortLineView = new View(getContext());
    public final View longLineView = new View(getContext());
    public final WebView webView = new WebView(getContext());
    /**
     * Leaves 15dp on each side; at density 2 a 600px panel gives 600 - 60 = 540px.
     */
    public final int contentWidth = viewGroupWidth - dp(30);

    public SWPayCenterViewGroup(Context context) {
        super(context);
        initView();
    }

    public SWPayCenterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SWPayCenterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        addTitleView(titleView, ResourceUtil.findStringByName(getContext(), "bok_string_p_center_text"));
        addImageButtonView(closeView, "bok_xml_selector_close_base_color");
        initLineView();
        initWebView();
    }

    private void initLineView() {
        shortLineView.setLayoutParams(new SWLayoutParams(dp(80), dp(2)));
        shortLineView.setBackgroundColor(baseColor);
        addView(shortLineView);
        longLineView.setLayoutParams(new SWLayoutParams(contentWidth, dp(2)));
        longLineView.setBackgroundColor(baseColor);
        addView(longLineView);
    }

    private void initWebView() {
        // Same width as contentWidth; the 68dp covers the 45dp title, the two 2dp lines and the
        // 10dp gap above the WebView, leaving 9dp below it.
        webView.setLayoutParams(new SWLayoutParams(viewGroupWidth - dp(30), viewGroupHeight - dp(68)));
        webView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "SW_xml_page_bg"));
        addView(webView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Order matters: each later child is placed from the getBottom of the one laid out just
        // before it, which is only valid after that child's layout call.
        autoLayout(titleView, viewGroupWidth / 2 - titleView.getMeasuredWidth() / 2, 0);
        // Right-aligned 15dp from the panel's edge and centred vertically on the title's height.
        autoLayout(closeView, dp(15), titleView.getMeasuredHeight() / 2 - closeView.getMeasuredHeight() / 2, true);
        autoLayout(shortLineView, viewGroupWidth / 2 - shortLineView.getMeasuredWidth() / 2, titleView.getBottom());
        autoLayout(longLineView, viewGroupWidth / 2 - longLineView.getMeasuredWidth() / 2, shortLineView.getBottom());
        autoLayout(webView, viewGroupWidth / 2 - webView.getMeasuredWidth() / 2, longLineView.getBottom() + dp(10));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gives the panel a provisional measured size first, because autoMeasure bounds
        // WRAP_CONTENT children such as the title's width by it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        autoMeasure(titleView);
        autoMeasure(closeView);
        autoMeasure(shortLineView);
        autoMeasure(longLineView);
        autoMeasure(webView);
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setBackgroundRes() {
        setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "SW_xml_page_bg"));
    }
}
