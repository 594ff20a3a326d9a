/*
 * Provides an EditText whose clear icon is taken from its right compound drawable. The icon shows
 * only while the field has focus and text, and a touch released over it empties the field. Every
 * text change also copies at most the last nine characters into Constant.INPUT_TEXT and raises
 * Constant.FLUSH_INPUT. A static helper builds a sideways shake animation.
 */
package com.dalsadex.braincrack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.dalsadex.braincrack.utils.Constant;

/*
 * 自定义的带有删除按钮的EditText
 */
public class MyEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;

	public MyEditText(Context context) {
		this(context, null);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight
		mClearDrawable = getCompoundDrawables()[2];
		// Bounds come from the drawable's intrinsic size because setCompoundDrawables, unlike
		// setCompoundDrawablesWithIntrinsicBounds, does not size the drawable itself.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * 用按下的位置来模拟点击事件：当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 -
	 * 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取EditText的DrawableRight;
		if (getCompoundDrawables()[2] != null) {

			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Hit test on x only: with width 500, right padding 20 and a 40-wide icon, a
				// release between 440 and 480 clears the text.
				boolean isInnerWidth = event.getX() > getWidth()
						- getPaddingRight() - mClearDrawable.getIntrinsicWidth()
						&& event.getX() < getWidth() - getPaddingRight();
				if (isInnerWidth) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// On gaining focus the icon reflects whether any text is present.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用 setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// TextView's constructor calls this before init has taken the icon; hiding it then would lose it.
		if (mClearDrawable != null) setClearIconVisible(s.length() > 0);
	}

	/**
	 * 设置晃动动画
	 */
	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	/**
	 * 晃动动画
	 * 
	 * @param counts
	 *            1秒钟晃动多少下
	 */
	public static Animation shakeAnimation(int counts) {
		// Moves from 0 to 10 px on x; CycleInterpolator(5) over 1000 ms turns that into five
		// back-and-forth swings in one second.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		Constant.INPUT_TEXT = s.toString();
		// keep only the last 9 characters
		if (s.length() >= 9) {
			// Example: 11 characters keep substring(2, 11), the last nine.
			Constant.INPUT_TEXT = Constant.INPUT_TEXT.substring(s.length() - 9,
					s.length());
		}

		// Raised on every change, including a clear done through the icon.
		Constant.FLUSH_INPUT = true;
	}

}
