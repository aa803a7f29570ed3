/*
 * Lays children out in a grid of 5 columns with 15 px spacing, where the number of rows comes from
 * the child count each time the view is measured. Every child is measured to the same width, and
 * the first child's layout height decides the height spec for all of them. Layout then places each
 * child in its cell using the first child's measured size. rowCount starts from styled attribute
 * index 0 (default 5) and is replaced in onMeasure whenever there is at least one child.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.R;

/**
 * @title AutoChangeRowView.java
 * @description 自定义可变行数的GridView，行数完全自动调整
 */
public class AutoChangeRowView extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;
	private int columnCount;
	private int rowCount;

	public AutoChangeRowView(Context context) {
		this(context, null);
	}

	public AutoChangeRowView(Context context, AttributeSet attr) {
		super(context, attr);
		horizontalSpacing = 15;
		verticalSpacing = 15;
		columnCount = 5;
		TypedArray types = context.obtainStyledAttributes(attr,
				R.styleable.AutoChangeRowViewAttrs);
		rowCount = types
				.getInteger(0, 5);
		types.recycle();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getSpecSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int count = getChildCount();
		// Five columns share the width minus the gaps. A width of 1000 gives (1000 - 4 * 15) / 5 =
		// 188.
		int childWidth = (width - horizontalSpacing * (columnCount - 1))
				/ columnCount;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth,
				MeasureSpec.EXACTLY);
		View child = this.getChildAt(0);
		if (child != null) {
			LayoutParams params = child.getLayoutParams();
			// A positive height is used as is, MATCH_PARENT takes the parent height, and any other
			// value becomes 0.
			int h = params.height;
			if (h > 0) {
				h = params.height;
			} else if (h == LayoutParams.MATCH_PARENT) {
				h = height;
			} else if (h == LayoutParams.WRAP_CONTENT) {
				h = 0;
			} else {
				h = 0;
			}
			// WRAP_CONTENT is measured as UNSPECIFIED so the child chooses its own height, while
			// every other case is EXACTLY.
			int heightSpec = MeasureSpec.makeMeasureSpec(h,
					params.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.UNSPECIFIED
							: MeasureSpec.EXACTLY);
			for (int i = 0; i < count; i++) {
				View view = this.getChildAt(i);
				view.measure(childWidthSpec, heightSpec);
			}
			// The row count is rounded up, so 7 children in 5 columns gives 1 + 1 = 2 rows.
			rowCount = count / columnCount
					+ (count % columnCount != 0 ? 1 : 0);
			// Each row takes the first child's measured height. For example, a child height of
			// 200 with 2 rows gives 2 * 200 + 15 = 415.
			height = rowCount * child.getMeasuredHeight() + (rowCount - 1) * verticalSpacing;
			// A partial single row shrinks the width to its children. Three children of 188 px
			// give 3 * 188 + 2 * 15 = 594.
			if (count < columnCount) {
				width = childWidth * count
						+ horizontalSpacing * (count - 1);
			}
			setMeasuredDimension(width, height);
		} else {
			setMeasuredDimension(width, height);
		}
	}

	/**
	 * AT_MOST and EXACTLY return the given size, and UNSPECIFIED or any other mode returns 0.
	 */
	private int getSpecSize(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = 0;
			break;
		case MeasureSpec.AT_MOST:
			result = specSize;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		default:
			result = 0;
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (this.getChildCount() == 0) {
			return;
		}
		int childCount = this.getChildCount();
		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int childWidth = this.getChildAt(0).getMeasuredWidth();
		int childHeight = this.getChildAt(0).getMeasuredHeight();
		// The break ends the current row at the first index past the last child, and every later
		// row starts at a higher index, so it stops at once too.
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (columnCount * i + j < childCount) {
					View view = this.getChildAt(columnCount * i + j);
					// For example, with children 188 px wide, column 2 starts at paddingLeft + 2 *
					// 203 = paddingLeft + 406.
					int childLeft = paddingLeft + j
							* (childWidth + horizontalSpacing);
					int childTop = paddingTop + i
							* (childHeight + verticalSpacing);
					view.layout(childLeft, childTop, childLeft + childWidth,
							childTop + childHeight);
				} else {
					break;
				}
			}
		}
	}
}
