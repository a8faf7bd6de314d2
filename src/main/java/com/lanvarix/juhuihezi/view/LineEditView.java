/*
 * Shows a value as a TextView and swaps it for an EditText while editing. Both sit stacked in a
 * FrameLayout, with one visible at a time. value holds the committed text, and editing tells which
 * of the two is showing. initValue sets value and both widgets. persistValue ends editing by
 * passing the typed text through initValue.
 */
package com.lanvarix.juhuihezi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;

/**
 * One line that shows its value as a label and turns into an edit box when tapped. The edit is
 * kept only once persistValue commits it (also on the keyboard's done key).
 */
public class LineEditView extends FrameLayout {
	private final TextView label;
	private final EditText edit;
	private String value = "";
	private boolean editing;

	public LineEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineEditView);
		String hint = a.getString(R.styleable.LineEditView_lineHint);
		a.recycle();

		label = new TextView(context);
		label.setHint(hint);
		label.setTextSize(16);
		label.setSingleLine(true);
		// 12 dp of vertical padding, converted to pixels for this screen's density.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		label.setPadding(0, pad, 0, pad);
		edit = new EditText(context);
		edit.setHint(hint);
		edit.setTextSize(16);
		edit.setSingleLine(true);
		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edit.setVisibility(GONE);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startEdit();
			}
		});
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// Any editor action commits, not only done. Returning true marks the action as
			// handled.
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				persistValue();
				return true;
			}
		});
	}

	private void startEdit() {
		editing = true;
		// The edit box still holds what initValue last set, or text typed in an earlier edit that
		// was never committed. The cursor goes to the end of that text.
		edit.setSelection(edit.length());
		label.setVisibility(GONE);
		edit.setVisibility(VISIBLE);
		edit.requestFocus();
	}

	/**
	 * The committed value; text still being typed is not part of it.
	 */
	public String getValue() {
		return value;
	}

	public void initValue(String value) {
		// Null becomes "", so getValue never returns null.
		this.value = value == null ? "" : value;
		label.setText(this.value);
		edit.setText(this.value);
	}

	public boolean isEditing() {
		return editing;
	}

	/**
	 * Commits the typed text and shows it as the label again.
	 */
	public void persistValue() {
		initValue(edit.getText().toString());
		editing = false;
		edit.setVisibility(GONE);
		label.setVisibility(VISIBLE);
	}
}
