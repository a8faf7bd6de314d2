/*
 * A custom top bar with a back area, a title, a right action with an icon and a finish area,
 * configured from XML attributes. The constructor inflates the bar into itself, binds the
 * children, applies the styled attributes and wires each area's click to one method of
 * ActionbarViewListener. switchRightAction swaps the right action and the finish area for editing,
 * and the swap to finish works only when isEditable was set.
 */
package com.lanvarix.juhuihezi.view.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;

public class TopActionBarView extends RelativeLayout {
	LinearLayout backLayout;
	TextView titleText;
	LinearLayout rightActionLayout;
	ImageView rightActionImage;
	LinearLayout finishLayout;
	ActionbarViewListener listener;

	private boolean rightActionable;
	
	public TopActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor nothing is inflated or bound, so the child fields stay null there.
		if (isInEditMode()) {
			return;
		}
		RelativeLayout topbarView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.topview, this, true);
		ButterKnife.inject(this, topbarView);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TopActionBarView);
		String title = typedArray.getString(R.styleable.TopActionBarView_text);
		// A missing text attribute shows an empty title.
		titleText.setText(title == null ? "" : title);

		// set right action able
		rightActionable = typedArray.getBoolean(R.styleable.TopActionBarView_isEditable, false);
		// The right action is hidden unless isRightActionVisible is true. A missing icon also hides it
		// below.
		if (!typedArray.getBoolean(R.styleable.TopActionBarView_isRightActionVisible, false)) {
			rightActionLayout.setVisibility(GONE);
		}

		// The back area is shown unless isLeftActionVisible is explicitly false.
		if (!typedArray.getBoolean(R.styleable.TopActionBarView_isLeftActionVisible, true)) {
			backLayout.setVisibility(GONE);
		}

		// without a right action icon the right action is hidden
		int iconId = typedArray.getResourceId(R.styleable.TopActionBarView_rightActionIcon, 0);
		if (iconId == 0) {
			rightActionLayout.setVisibility(GONE);
		} else {
			rightActionImage.setImageDrawable(context.getResources().getDrawable(iconId));
		}
		// Recycled after the last read; the TypedArray must not be read after this.
		typedArray.recycle();

		// 返回按钮事件
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBackClicked();
			}
		});

		// 右侧按钮事件
		rightActionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightActionClicked();
			}
		});

		// 完成事件
		finishLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onFinishEditClicked();
			}
		});
	}

	public ActionbarViewListener getmListener() {
		return listener;
	}

    /**
     * Unlike switchRightAction, this leaves finishLayout as it is.
     */
    public void setRightActionVisible(boolean visible) {
        rightActionLayout.setVisibility(visible? View.VISIBLE: View.GONE);
    }

	public void setText(String text) {
		titleText.setText(text);
	}

	public void setTopviewListener(ActionbarViewListener topviewListener) {
		listener = topviewListener;
	}

	/**
	 * 控制右侧action显示
	 */
	public void switchRightAction(boolean showRightAction) {
		// true shows the right action and hides finish. false swaps them only when isEditable was
		// true; otherwise it only logs and changes no visibility.
		if (showRightAction) {
			rightActionLayout.setVisibility(VISIBLE);
			finishLayout.setVisibility(GONE);
		} else if (rightActionable) {
			rightActionLayout.setVisibility(GONE);
			finishLayout.setVisibility(VISIBLE);
		} else {
			Log.e("juhuihezi", "TopActionbarView isRightActionable not set");
		}
	}

	/**
	 * 事件接口
	 */
	public static interface ActionbarViewListener {
		public void onBackClicked();

		public void onRightActionClicked();

		public void onFinishEditClicked();
	}
}
