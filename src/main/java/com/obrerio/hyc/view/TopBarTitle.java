/*
 * Builds a top bar out of three child views: a left Button, a right TextView and a centered,
 * single-line title. The two-argument constructor reads colors, texts, sizes and drawables from
 * XML attributes and applies them. Only that constructor creates and adds the child views. The
 * setters then change the text or icons. setLeft and setRight attach click handlers that forward
 * to the listener stored by setTopBarSetOnClickListent.
 */
package com.obrerio.hyc.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrerio.hyc.R;

@SuppressLint("NewApi")
public class TopBarTitle extends RelativeLayout {

	private int leftTextColor;
	private Drawable leftBackground;
    private Drawable leftTextDrawable;
	private String leftText;
	private float leftTextSize;

	private int rightTextColor;
	private Drawable rightBackground;
    private Drawable rightTextDrawable;
	private String rightText;
	private float rightTextSize;

	private int titleTextColor;
	private float titleTextSize;
	private String titleText;
	private Drawable titleBackground;

	private Button leftBtn;
	private TextView rightBtn;
	private TextView title;

	private LayoutParams leftParams, rightParams, titleParams;

	public TopBarTitle(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public TopBarTitle(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attribute indices within R.styleable.TopBarTitle
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBarTitle);
		// Each color defaults to opaque white (0xffffffff) when its attribute is absent.
		leftTextColor = ta.getColor(R.styleable.TopBarTitle_leftTextColor, 0xffffffff);
		leftBackground = ta.getDrawable(R.styleable.TopBarTitle_leftBackground);
		leftText = ta.getString(R.styleable.TopBarTitle_leftText);
		leftTextDrawable = ta.getDrawable(R.styleable.TopBarTitle_leftTextDrawable);
		// setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
		// width and height.
		if (leftTextDrawable != null)
			leftTextDrawable.setBounds(0, 0, leftTextDrawable.getMinimumWidth(), leftTextDrawable.getMinimumHeight());
		// The default of 16dp is converted to pixels, for example 32px at density 2.0.
		// getDimension also returns pixels, so the size is later applied with COMPLEX_UNIT_PX.
		leftTextSize = ta.getDimension(R.styleable.TopBarTitle_leftTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));

		rightTextColor = ta.getColor(R.styleable.TopBarTitle_rightTextColor, 0xffffffff);
		rightBackground = ta.getDrawable(R.styleable.TopBarTitle_rightBackground);
		rightText = ta.getString(R.styleable.TopBarTitle_rightText);
		rightTextDrawable = ta.getDrawable(R.styleable.TopBarTitle_rightTextDrawable);
		if (rightTextDrawable != null)
			rightTextDrawable.setBounds(0, 0, rightTextDrawable.getMinimumWidth(), rightTextDrawable.getMinimumHeight());
		rightTextSize = ta.getDimension(R.styleable.TopBarTitle_rightTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));

		titleTextColor = ta.getColor(R.styleable.TopBarTitle_titleColor, 0xffffffff);
		titleTextSize = ta.getDimension(R.styleable.TopBarTitle_titleTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()));
		titleText = ta.getString(R.styleable.TopBarTitle_titleText);
		titleBackground = ta.getDrawable(R.styleable.TopBarTitle_titleBackground);

		// Every attribute is read before recycle, because the TypedArray must not be used after
		// it.
		ta.recycle();

		leftBtn = new Button(context);
		rightBtn = new TextView(context);
		title = new TextView(context);

		leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		leftParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// The margins set here and below are raw pixels, not dp.
		leftParams.leftMargin = 15;
		addView(leftBtn, leftParams);

		rightBtn.setMinHeight(0);
		rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rightParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rightParams.rightMargin = 15;
		rightBtn.setPadding(14, 6, 14, 6);
		addView(rightBtn, rightParams);

		titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// The 100px side margins narrow the space the title can use. With single-line mode and END
		// ellipsizing, long text is cut with a trailing ellipsis.
		titleParams.leftMargin = 100;
		titleParams.rightMargin = 100;
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		addView(title, titleParams);

		rightBtn.setTextColor(rightTextColor);
		rightBtn.setBackgroundDrawable(rightBackground);
		rightBtn.setText(rightText);
		if (rightTextDrawable != null) {
			rightBtn.setCompoundDrawables(null, null, rightTextDrawable, null);
		}
		rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
		rightBtn.setGravity(Gravity.CENTER);

		title.setTextColor(titleTextColor);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		title.setText(titleText);
		title.setBackgroundDrawable(titleBackground);
		title.setGravity(Gravity.CENTER);

		leftBtn.setTextColor(leftTextColor);
		leftBtn.setBackgroundDrawable(leftBackground);
		leftBtn.setText(leftText);
		if (leftTextDrawable != null) {
			leftBtn.setCompoundDrawables(leftTextDrawable, null, null, null);
		}
		leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
		leftBtn.setGravity(Gravity.CENTER);

	}

	public TopBarTitle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * A null argument is ignored, so the listener set before it stays in place.
	 */
	public void setTopBarSetOnClickListent(TopBarSetOnClickListent topBarSetOnClickListent) {
		if (topBarSetOnClickListent != null) {
			this.topBarSetOnClickListent = topBarSetOnClickListent;
		}
	}

	/**
	 * Returns the value read from XML. setTitleText changes only the shown view, not this field.
	 */
	public String getTitleText() {
		return titleText;
	}

	/**
	 * null is ignored, and the current text stays.
	 */
	public void setTitleText(String titleText) {
		if (titleText != null) {
			title.setText(titleText);
		}
	}

	public void setLeftText(String leftText) {
		if (leftText != null) {
			leftBtn.setText(leftText);
		}
	}

	public void setRightText(String rightText) {
		if (rightText != null) {
			rightBtn.setText(rightText);
		}
	}

	/**
	 * Reads the text from the view itself and strips surrounding whitespace.
	 */
	public String getRightText() {
		return rightBtn.getText().toString().trim();
	}

	public void setRightDrawable(Drawable drawable) {
		if(drawable != null) {
			// Scales the icon to three quarters with integer math. For example, a 48x48 minimum
			// gives 48*3/4 = 36, so 36x36.
			drawable.setBounds(0,0,drawable.getMinimumWidth() * 3 / 4,drawable.getMinimumHeight() * 3 / 4);
			rightBtn.setCompoundDrawables(null, null, drawable, null);
		} else {
			rightBtn.setCompoundDrawables(null, null, null, null);
		}
	}

	public void setLeftDrawable(Drawable drawable){
		if(drawable!=null) {
			// The top bound of 3 shifts the icon down 3px and shortens it. A 24x24 icon gets
			// bounds 0,3 to 24,24, so it is 21px tall. There is 10px between icon and text.
			drawable.setBounds(0, 3, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			leftBtn.setCompoundDrawables(drawable,null,null,null);
			leftBtn.setCompoundDrawablePadding(10);
		}else {
			leftBtn.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Passing false does nothing, and any click handler attached earlier stays.
	 */
	public void setLeft(boolean isLeft) {
		if(isLeft) {
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set before or after this
					// call.
					if(topBarSetOnClickListent != null) {
						topBarSetOnClickListent.setLeftBack();
					}
				}
			});
		}
	}

	/**
	 * false only makes the view non-clickable. A handler set earlier is still attached.
	 */
	public void setRight(boolean isRight) {
		if(isRight) {
			rightBtn.setClickable(true);
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(topBarSetOnClickListent != null) {
						topBarSetOnClickListent.setRightBack();
					}
				}
			});
		} else {
			rightBtn.setClickable(false);
		}
	}

	public void setRightBackground(@DrawableRes int resid) {
		rightBtn.setBackgroundResource(resid);
	}

	private TopBarSetOnClickListent topBarSetOnClickListent;

	public interface TopBarSetOnClickListent {
		void setLeftBack();

		void setRightBack();
	}
}
