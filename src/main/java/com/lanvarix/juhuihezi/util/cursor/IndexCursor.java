/*
 * Presents a contact list adapter as a read-only cursor. Its rows are the adapter's items, and its
 * columns are position, display name and sort key. Every read goes to the adapter at the cursor's
 * current position. Observer registration is passed on to the adapter, so the adapter's change
 * notifications reach the cursor's clients.
 */
package com.lanvarix.juhuihezi.util.cursor;

import android.database.AbstractCursor;
import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.lanvarix.juhuihezi.data.vo.ContactVo;

/**
 * 把联系人列表适配器当作 Cursor 给 AlphabetIndexer 使用：第 2 列是 sortkey。
 * 每次读取都访问适配器，列表重新填充后仍然有效；适配器的变化也通知观察者（AlphabetIndexer 借此清空缓存）。
 */
public class IndexCursor extends AbstractCursor {

	private static final String[] COLUMNS = { "_id", "display_name", "sortkey" };

	private BaseAdapter adapter;

	public IndexCursor(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public String[] getColumnNames() {
		return COLUMNS;
	}

	@Override
	public String getString(int column) {
		// Every item at the current position must be a ContactVo, or this cast throws.
		ContactVo vo = (ContactVo) adapter.getItem(getPosition());
		switch (column) {
		case 0:
			return String.valueOf(getPosition());
		case 1:
			return vo.getDisplayName();
		// Any column other than 0 and 1 reads the sort key, so column 2 and out-of-range indexes
		// give the same value.
		default:
			return vo.getSortkey();
		}
	}

	@Override
	public short getShort(int column) {
		return (short) getLong(column);
	}

	@Override
	public int getInt(int column) {
		return (int) getLong(column);
	}

	@Override
	public long getLong(int column) {
		// Every numeric read returns the row position whatever the column asked, which keeps
		// column 0 the same as a number and as a string.
		return getPosition();
	}

	@Override
	public float getFloat(int column) {
		return getLong(column);
	}

	@Override
	public double getDouble(int column) {
		return getLong(column);
	}

	@Override
	public boolean isNull(int column) {
		return getString(column) == null;
	}
}
