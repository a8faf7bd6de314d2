/*
 * Binds party summaries to rows with a title, location, cover, start date and an "outdated"
 * marker. The static isOutdate sorts each party into state 0, 1 or 2 based on the current time and
 * whether the party is the user's own. That same state is used as the row view type, which
 * getViewTypeCount covers with 3 types, and it decides whether the marker shows. The state reads
 * the clock, so the same party can get a different type on a later bind.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.type.DateUtil;

import java.util.List;

public class PartyAdatper extends BaseAdapter implements AppContants {
	private Context context;
	private List<SimplePartyVo> parties;
	private LayoutInflater inflater;
	private ImageViewHelper imageHelper;

	public PartyAdatper(Context context, List<SimplePartyVo> parties) {
		this.context = context;
		this.parties = parties;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
	}

	/**
	 * Reads ownership and both times from the summary and classifies them with the overload below.
	 */
	public static int isOutdate(SimplePartyVo vo) {
		return isOutdate(vo.isMe(), vo.getStartTime(), vo.getEndTime());
	}

	/**
	 * Returns 0 while the party is current, 1 when the user's own party is
	 * over and 2 when someone else's party is over. Without an end time a
	 * party is over three days after its start.
	 */
	public static int isOutdate(boolean isMe, long startTime, long endTime) {
		if (isMe) {

			if (endTime == 0) {
				// The grace period is 3*24*3600*1000 = 259,200,000 ms, which fits in an int before
				// it is added to the long start. For example, with end 0 and start S, a current
				// time of S + 259,200,001 counts as over.
				if (System.currentTimeMillis() > startTime + 3 * 24 * 3600
						* 1000) {
					return 1;
				}
			} else {
				// The comparison is strict: a current time exactly equal to the end time still
				// counts as current.
				if (System.currentTimeMillis() > endTime) {
					// out date
					return 1;
				}
			}
		} else {

			if (endTime == 0) {
				if (System.currentTimeMillis() > startTime + 3 * 24 * 3600
						* 1000) {
					return 2;
				}
			} else {
				if (System.currentTimeMillis() > endTime) {
					return 2;
				}
			}
		}
		return 0;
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
	public int getItemViewType(int position) {
		// Each state keeps its own recycle pool, so a convertView handed back comes from a party
		// in the same state.
		return isOutdate(parties.get(position));
	}

	@Override
	public int getViewTypeCount() {

		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.party_list_item, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		final SimplePartyVo vo = parties.get(position);
		holder.title.setText(vo.getTitle());

		String loc = vo.getDisplayLoc();

		// When the display location is blank, the street is shown instead.
		holder.location.setText(StringUtil.isBlank(loc) ? vo.getStreet() : loc);

		if (!StringUtil.isBlank(vo.getCover())) {
			imageHelper.dispalyImage(vo.getCover(), holder.cover);
		} else {
			// The default cover is set explicitly so a recycled row does not keep the previous
			// party's cover.
			holder.cover.setImageResource(R.drawable.default_cover);
		}

		holder.time.setText(DateUtil.getDate(vo.getStartTime()));

		// The marker shows for both state 1 and state 2; only the view type tells own and other
		// parties apart.
		if (isOutdate(vo) != 0) {
			holder.imgOutdate.setVisibility(View.VISIBLE);
		} else {
			holder.imgOutdate.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.party_list_item_title)
		TextView title;
		@InjectView(R.id.party_list_item_location)
		TextView location;
		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.party_list_item_cover)
		ImageView cover;
		@InjectView(R.id.party_list_item_outdate)
		ImageView imgOutdate;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
