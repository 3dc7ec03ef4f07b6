/*
 * Fixed-size panel whose width and height come from dimension resources: a centred bold title with
 * a close button at its right, two base-colored divider lines under it, and a WebView below them.
 * initViews runs after the base constructor and creates and adds every child; onMeasure measures
 * each child and then forces the page size, and onLayout stacks title, dividers and web view from
 * top to bottom, each centred horizontally. The close button and web view are public fields.
 */
package com.alrerix.uc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrerix.uc.util2.ResourceHelper;

public class CenterPageView extends BaseLayoutView {
	
	private final int pageWidth = (int)ResourceHelper.getDimension(getContext(), "sw_dimen_p_center_page_width");
	private final int pageHeight =  (int)ResourceHelper.getDimension(getContext(),"sw_dimen_p_center_page_height");
	private final TextView titleView = new TextView(getContext());
	public final ImageButton closeButton = new ImageButton(getContext());
	public final WebView webView = new WebView(getContext());
	private final View topDivider = new View(getContext());
	private final View bottomDivider = new View(getContext());
	/**
	 * The page width less 30dp, leaving 15dp on each side when centred; shared by the bottom
	 * divider and the web view, e.g. 600px at density 2 gives 540px.
	 */
	private final int contentWidth = pageWidth -dpToPx(30);

	public CenterPageView(Context context) {
		super(context);
		initViews();
	}
	
	public CenterPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public CenterPageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	
	@Override
    public void applyBackground() {
		setBackgroundResource(ResourceHelper.getDrawableId(
    			getContext(), "SW_xml_page_bg"));
    }
	
	/**
	 * The 68dp taken from the height covers the 45dp title, two 2dp dividers and the 10dp gap
	 * above the web view, which is 59dp, leaving 9dp below it.
	 */
	private void layoutWebView() {
		webView.setLayoutParams(new SimpleLayoutParams(
				pageWidth -dpToPx(30), pageHeight - dpToPx(68)));
		webView.
		  setBackgroundResource(
		    ResourceHelper.getDrawableId(getContext(), "SW_xml_page_bg"));
		
		addView(webView);
	}

	private void initViews() {
	    setTitle(titleView, 
	    		ResourceHelper.getStringByName(getContext(), "bok_string_p_center_text"));
		setButtonIcon(closeButton, 
               "bok_xml_selector_close_base_color");
		initDividers();
		layoutWebView();
	}
	
	private void initDividers() {
		topDivider.setLayoutParams(
				new SimpleLayoutParams(dpToPx(80), dpToPx(2)));
		topDivider.setBackgroundColor(colorBase);
		addView(topDivider);
		
        bottomDivider.setLayoutParams(
                new SimpleLayoutParams(contentWidth, dpToPx(2)));
        bottomDivider.setBackgroundColor(colorBase);
        addView(bottomDivider);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first: the title's wrap-content width is capped at the measured width it
		// records.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChild(titleView);
		measureChild(closeButton);
		measureChild(topDivider);
		measureChild(bottomDivider);
		measureChild(webView);
		// The page size overrides whatever the parent's specs asked for.
		setMeasuredDimension(pageWidth, pageHeight);			
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeView(titleView, 
				pageWidth / 2 -titleView.getMeasuredWidth() / 2, 0);
		// Right-aligned 15dp in from the right edge and centred on the title row, e.g. (45dp -
		// 30dp) / 2 = 7.5dp from the top.
		placeViewAligned(closeButton, dpToPx(15), 
				titleView.getMeasuredHeight() / 2 -
					closeButton.getMeasuredHeight() / 2, true);	
		// getBottom reads positions set earlier in this method, so the title must be placed before
		// the dividers and each divider before what sits under it.
		placeView(topDivider, 
		        pageWidth / 2 - topDivider.getMeasuredWidth() / 2, 
		        titleView.getBottom());
		placeView(bottomDivider, 
                pageWidth / 2 - bottomDivider.getMeasuredWidth() / 2, 
                topDivider.getBottom());
		placeView(webView, 
		        pageWidth / 2 - webView.getMeasuredWidth() / 2,
		        bottomDivider.getBottom() + dpToPx(10));
	}
}
