/*
 * Shows phone contacts with an avatar, an alphabet section header and a tick box for inviting by
 * text message. getView binds a ContactVo to a recycled or new row. Ticking the box opens a
 * confirmation dialog: confirming posts a PhoneInviteEvent carrying the contact on the shared bus,
 * while cancelling by button, back or outside touch unticks the box again. Section headers need an
 * AlphabetIndexer set through setIndexer; until one is set, header visibility is left as the
 * layout has it. The adapter itself sends nothing; it only posts the event.
 */
package com.lanvarix.juhuihezi.adapter;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.events.PhoneInviteEvent;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter {

    /**
     * Fetched once from BusProvider at construction and used only by the confirm button.
     */
    Bus bus;

    Context context;
    private ArrayList<ContactVo> contacts;
    private ImageViewHelper imageHelper;
    private LayoutInflater inflater;
    /**
     * Null until setIndexer is called; getView skips the header logic while it is null.
     */
    private AlphabetIndexer indexer;

    public PhoneListAdapter(Context context, ArrayList<ContactVo> contacts) {
        this.context = context;
        this.contacts = contacts;
        inflater = LayoutInflater.from(this.context);
        this.imageHelper = new ImageViewHelper(this.context);
        bus = BusProvider.getBus();
    }

    public int getCount() {
        return this.contacts.size();
    }

    public ContactVo getItem(int position) {
        return this.contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ContactVo vo = contacts.get(position);

        ViewHolder holder = new ViewHolder();
        // New rows look up their views by id once and keep them in the tag; recycled rows reuse
        // that holder, so every view below is reassigned on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend_list, null);
            holder.layout = ((LinearLayout) convertView.findViewById(R.id.layout));
            holder.sectionHeader = ((TextView) convertView
                    .findViewById(R.id.catalog));
            holder.displayName = ((TextView) convertView
                    .findViewById(R.id.displayname));
            holder.phone = ((TextView) convertView.findViewById(R.id.phone));
            holder.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.select));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.displayName.setText(vo.getDisplayName());
        holder.phone.setText(vo.getPhone());
        // A blank avatar shows the upload-photo drawable set directly, without the rounded helper
        // used for URLs.
        if (!StringUtil.isBlank(vo.getAvatar())) {
            imageHelper.dispalyImageRadius(vo.getAvatar(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.image_upload_photo);
        }

        // The anonymous listeners need a final reference; it points at this row's views, and the
        // listener is replaced on every bind.
        final ViewHolder checkHolder = holder;

        // A recycled row may still be ticked for another contact. Unticking opens no dialog.
        holder.checkBox.setChecked(false);
        holder.checkBox
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean checked) {

                        // Only a tick opens the dialog. The setChecked(false) calls made on cancel
                        // come back here with false and do nothing.
                        if (checked) {

                            AlertDialog.Builder builder = new Builder(context);
                            builder.setTitle("短信邀请");
                            String msg = "这可能会消耗您一条短信，确定要邀请"
                                    + vo.getDisplayName()
                                    + "  "
                                    + StringUtil.handlePhoneNum(vo.getPhone())
                                    + " 吗？";
                            builder.setMessage(msg);
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            checkHolder.checkBox
                                                    .setChecked(false);

                                        }
                                    });
                            // Back or a touch outside cancels as the cancel button does.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    checkHolder.checkBox.setChecked(false);
                                }
                            });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                            // Confirming leaves the box ticked, so the row shows
                                            // the contact as picked until the next bind clears it
                                            // with the setChecked(false) above.
                                            bus.post(new PhoneInviteEvent(vo));
                                        }
                                    });
                            // The built dialog is discarded; show() creates and shows its own.
                            builder.create();
                            builder.show();
                        }

                    }
                });

        if (this.indexer != null) {
            // show the section header only on the first item of its section
            int section = this.indexer.getSectionForPosition(position);
            // Example with sortkeys A, A, B at positions 0 to 2: position 1 falls in section A,
            // which starts at 0, so its header is hidden; position 2 starts section B, so it
            // shows.
            if (position == this.indexer.getPositionForSection(section)) {
                // The header text comes from the contact's sortkey, not from the indexer's section
                // labels.
                holder.sectionHeader.setText(vo.getSortkey());
                holder.layout.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Only stores the indexer; rows already drawn pick up headers on their next getView.
     */
    public void setIndexer(AlphabetIndexer indexer) {
        this.indexer = indexer;
    }

    class ViewHolder {
        ImageView avatar;
        CheckBox checkBox;
        TextView displayName;
        LinearLayout layout;
        TextView phone;
        TextView sectionHeader;
    }
}
