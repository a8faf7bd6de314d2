/*
 * Binds SimplePartyVo items into party_list_item rows, borrowing PartyAdatper's ViewHolder and its
 * isOutdate check so both party lists look alike. Each row gets a title, a location that falls
 * back to the street, the cover or a bundled default, the start time formatted by
 * DateUtil.getDate, and the outdate mark.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PartyAdatper.ViewHolder;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.type.DateUtil;

import java.util.List;

/**
 * 历史聚会列表，行与我的聚会列表相同（party_list_item）。
 */
public class HistoryPartyAdatper extends BaseAdapter implements AppContants {
	private Context context;
	private List<SimplePartyVo> parties;
	private LayoutInflater inflater;
	private ImageViewHelper imageHelper;

	public HistoryPartyAdatper(Context context, List<SimplePartyVo> parties) {
		this.context = context;
		this.parties = parties;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
	}

	@Override
	public int getCount() {
		return parties.size();
	}

	@Override
	public Object getItem(int position) {
		return parties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.party_list_item, parent,
					false);
			// The holder is built from the row view and stored in its tag; the title, location,
			// time, cover and imgOutdate fields read below are the ones
			// PartyAdatper$ViewHolder$$ViewInjector fills.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		SimplePartyVo vo = parties.get(position);
		holder.title.setText(vo.getTitle());

		String loc = vo.getDisplayLoc();
		// When StringUtil.isBlank reports the display location blank, the street is shown instead.
		holder.location.setText(StringUtil.isBlank(loc) ? vo.getStreet() : loc);

		if (!StringUtil.isBlank(vo.getCover())) {
			imageHelper.dispalyImage(vo.getCover(), holder.cover);
		} else {
			holder.cover.setImageResource(R.drawable.default_cover);
		}

		holder.time.setText(DateUtil.getDate(vo.getStartTime()));

		// Any non-zero isOutdate result shows the mark and zero hides it, which also resets a
		// recycled row.
		holder.imgOutdate.setVisibility(PartyAdatper.isOutdate(vo) != 0 ? View.VISIBLE : View.GONE);

		return convertView;
	}
}
