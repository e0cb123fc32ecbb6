/*
 * Row of page dots drawn as ImageView children, centered in the view. Dot size and gap come from
 * the Indicator styleable attributes, resolved by name; addDot appends a dot and setCurrentDot
 * gives each child the selected or normal drawable. onMeasure sizes every dot exactly to the
 * attribute size and takes the parent's size for the view, and onLayout places visible dots left
 * to right with the gap between them.
 */
package com.jaldetro.searchbarwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldetro.operation.CommonUtility;
import com.jaldetro.operation.StringIdManager;

public class ViewPagerIndicator extends ViewGroup {

	/**
	 * Pixel sizes from the attributes, or -1 when an attribute is absent.
	 */
	private int indicatorWidth;
	private int indicatorHeight;
	private int indicatorGap;

	private StringIdManager idManager;
	private Context context;
	private int currentIndex = 0;
	/**
	 * Starts false; when true, onLayout centers the row as if the last dot were absent.
	 */
	private boolean hideLast = false;

	public ViewPagerIndicator(Context context) {
		// Delegates down the chain to the three-argument constructor, which sets the context and
		// reads the attributes.
		this(context, null);
		this.context = context;
		initAttributes(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initAttributes(context, attrs);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		idManager = StringIdManager.getInstance(context);

		// The styleable array and its indexes are found by name at run time, so they must match
		// the declare-styleable named Indicator.
		TypedArray a = context.obtainStyledAttributes(attrs,
				idManager.getIDArray("Indicator", StringIdManager.ResIDArrayType.STYLEABLE));

		indicatorWidth = a.getDimensionPixelSize((Integer) CommonUtility.getObject(context,
				"styleable", "Indicator_indicatorWidth"), -1);

		indicatorHeight = a.getDimensionPixelSize((Integer) CommonUtility.getObject(context,
				"styleable", "Indicator_indicatorHeight"), -1);

		indicatorGap = a.getDimensionPixelSize((Integer) CommonUtility.getObject(context,
				"styleable", "Indicator_indicatorGap"), -1);

		a.recycle();
		setAlwaysDrawnWithCacheEnabled(false);
	}

	public final void addDot() {
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setImageResource(idManager.getID("selector_dot", StringIdManager.ResIDType.DRAWABLE));
		// This image is replaced once setCurrentDot assigns icon_dot_normal or icon_dot_select.
		img.setImageLevel(0);
		addView(img);
	}

	public final void setCurrentDot(int index) {
		// A negative index or one above the child count is ignored and changes nothing.
		if (index >= 0 && index <= getChildCount()) {
			currentIndex = index;
		} else {
			return;
		}
		if (index >= 0 && index <= getChildCount()) {
			Drawable normalDrawable = null;
			Drawable selectedDrawable = null;
			// Example: three dots and index 1 give normal, selected, normal; each child gets a
			// freshly loaded drawable.
			for (int i = 0; i < getChildCount(); i++) {
				ImageView v = (ImageView) getChildAt(i);
				if (i == index) {
					selectedDrawable = getResources().getDrawable(
							idManager.getID("icon_dot_select", StringIdManager.ResIDType.DRAWABLE));
					v.setImageDrawable(selectedDrawable);
				} else {
					normalDrawable = getResources().getDrawable(
							idManager.getID("icon_dot_normal", StringIdManager.ResIDType.DRAWABLE));
					v.setImageDrawable(normalDrawable);
				}
			}
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t,
			final int r, final int b) {
		// hideLast only shrinks the count used for centering; the loop below still lays out every
		// child that is not GONE.
		int childCount = this.getChildCount()
				- (this.hideLast ? 1 : 0);

		// Example: width 300, three dots 20 wide with gap 10 give (300 - 60 - 20) / 2 = 110, so
		// dots start at x 110, 140 and 170.
		if (childCount > 0) {
			// x start point that centers the row of dots
			int startingXPos = ((this.getWidth() - (indicatorWidth * childCount)) - (indicatorGap * (childCount - 1))) / 2;
			// y start point that centers the dots vertically
			int startingYPos = (this.getHeight() - indicatorHeight) / 2;

			// A row wider than the view starts at 0 rather than a negative x, so it runs off to
			// the right.
			if (startingXPos <= 0) {
				startingXPos = 0;
			}
			if (startingYPos <= 0) {
				startingYPos = 0;
			}
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View dot = getChildAt(i);
				// GONE dots take no space, while INVISIBLE ones keep their slot.
				if (dot.getVisibility() != View.GONE) {
					dot.layout(startingXPos, startingYPos, startingXPos
							+ indicatorWidth, startingYPos + indicatorHeight);

					startingXPos += indicatorWidth + indicatorGap;
				}
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Both dimensions must be given by the parent
		if (widthMode == MeasureSpec.UNSPECIFIED
				|| heightMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("AppDock cannot have UNSPECIFIED dimensions");
		} else {
			// Each dot is measured to exactly indicatorWidth by indicatorHeight, and the view
			// itself takes whatever size the parent offers, whether AT_MOST or EXACTLY.
			final int cellCount = getChildCount();
			for (int i = 0; i < cellCount; i++) {
				View cell = getChildAt(i);

				cell.measure(
						MeasureSpec.makeMeasureSpec(indicatorWidth,
								MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(indicatorHeight,
								MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(widthSize, heightSize);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
