/*
 * Receives Baidu push SDK callbacks. On the first successful bind it stores the channel and user
 * ids and triggers BDPushRebindBroadcastReceiver. Pass-through messages are parsed as JSON into a
 * PushMsg and sorted by message type. System, party and personal messages each produce a
 * notification whose PendingIntent request code is the message id, so separate messages do not
 * overwrite each other's targets. Each message is saved through NoticeDao, except party messages
 * the current user sent. The tag callbacks and notification clicks are only logged.
 */
package com.lanvarix.juhuihezi.broadcast;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.NoticeActivity;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.data.model.Notice;
import com.lanvarix.juhuihezi.data.sharePrefrence.AppSetting;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.push.DefaultMsg;
import com.lanvarix.juhuihezi.data.vo.push.MsgType;
import com.lanvarix.juhuihezi.data.vo.push.PartyMsg;
import com.lanvarix.juhuihezi.data.vo.push.PartyMsgType;
import com.lanvarix.juhuihezi.data.vo.push.PushMsg;
import com.lanvarix.juhuihezi.provider.notice.NoticeDao;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BaiduPushUtil;

import java.util.List;

import org.json.JSONException;

/**
 * Push消息处理receiver：
 * onBind用来处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调；
 * onUnbind是stopWork接口的返回值回调
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * Log tag used by every callback in this receiver.
	 */
	private static String logTag = PushMessageReceiver.class
			.getSimpleName();

	/**
	 * 调用PushManager.startWork后，sdk将对push服务器发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
	 * 首次绑定成功时写入channel id和user id，并通知BDPushRebindBroadcastReceiver。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(logTag, responseString);

		// The ids are written only on the first successful onBind. Later binds leave the stored
		// user and channel ids as they are.
		boolean isPushValueWrite = AppSetting.getInstance().pushValue(context);
		if(isPushValueWrite == false && errorCode == 0){
			Log.d(logTag, "写入百度推送信息");
			AppSetting.getInstance().setChannelId(context, channelId);
			AppSetting.getInstance().setUserId(context, userId);
			AppSetting.getInstance().setPushValue(context, true);
			// This broadcast makes the tags and the server binding happen right after the ids are
			// saved, instead of waiting for a later trigger.
			Intent intent = new Intent(context,BDPushRebindBroadcastReceiver.class);
			context.sendBroadcast(intent,null);
		}
		// 绑定成功，设置已绑定flag
		if (errorCode == 0) {
			// This flag is set on every successful bind, separately from the one-time id write
			// above. onUnbind clears it again.
			BaiduPushUtil.setBind(context, true);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(logTag, messageString);
		// The message must be JSON matching PushMsg. Each branch below casts its data field to a
		// fastjson JSONObject and parses it again into the concrete message class.
		PushMsg pushMsg = JSON.parseObject(message, PushMsg.class);
		//默认写入数据库
		NoticeDao dbm = new NoticeDao(context);
		// The common header fields are filled here, and each branch adds msg and extra. A type
		// matching none of the three branches still gets inserted, with only these fields and no
		// notification.
		Notice notice = new Notice();
		notice.setMsgId(pushMsg.getMsgId());
		notice.setTargetId(pushMsg.getTargetId());
		notice.setTimestamp(pushMsg.getTimeStamp());
		notice.setType(pushMsg.getType());

		// A system message opens NoticeActivity, which is told through msg_type which list to
		// show. The notice stores the body as msg and the title as extra.
		if (pushMsg.getType() == MsgType.SYSTEM.value()) {
			DefaultMsg msg = JSON.parseObject(
					((JSONObject) pushMsg.getData()).toString(),
					DefaultMsg.class);
			Intent mIntent = new Intent(context, NoticeActivity.class);
			mIntent.putExtra("msg_type", MsgType.SYSTEM.value());
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NewEventActivity.class);
			stackBuilder.addNextIntent(mIntent);
			PendingIntent mPendingIntent = stackBuilder.getPendingIntent(pushMsg.getMsgId(), PendingIntent.FLAG_UPDATE_CURRENT);
			AppUtil.showNotification(context,
					R.drawable.ic_launcher, "你有一条新的系统消息", msg.getTitle(),
					msg.getMsg(), mPendingIntent);
			notice.setMsg(msg.getMsg());
			notice.setExtra(msg.getTitle());
		} else if (pushMsg.getType() == MsgType.PARTY.value()) {
			String content = "";
			String title = "聚会消息";
			String ticker = "";
			PartyMsg msg = JSON.parseObject(
					((JSONObject) pushMsg.getData()).toString(), PartyMsg.class);
			// A party message sent by the logged-in user returns before the insert. It is neither
			// shown nor saved.
			int uid = UserInfo.getInstance().getUserId(context);
			if(msg.getFrom() == uid){
				return;
			}
			Intent mIntent = new Intent(context, PartyDetailActivity.class);
			mIntent.putExtra("party_id", pushMsg.getTargetId());
			// Each party sub-type sets the ticker, title and content. Only an invite also passes
			// the invite code to the detail screen and saves it as the notice extra.
			if (msg.getType() == PartyMsgType.PARTY_INVITE.value()) {
				ticker = "你有新的聚会邀请";
				content = "你有来自 " + msg.getFromNickname()
						+ " 的聚会邀请,邀请码为:" + msg.getWhat();
				mIntent.putExtra("party_code", msg.getWhat());
				notice.setExtra(msg.getWhat());
			} else if (msg.getType() == PartyMsgType.CANCAL_PARTY.value()) {
				// The ticker and content are the same text. For example, nickname "A" and what "B"
				// give "A 取消了聚会 B". The branches below follow the same pattern with their own
				// verb.
				ticker = content = msg.getFromNickname() + " 取消了聚会 "
						+ msg.getWhat();
				title = "聚会取消提示";
			} else if (msg.getType() == PartyMsgType.FINISH_PARTY.value()) {
				ticker = content = msg.getFromNickname() + " 结束了聚会 "
						+ msg.getWhat();
				title = "聚会结束提示";
			} else if (msg.getType() == PartyMsgType.TIME_CHANGED.value()) {
				ticker = content = msg.getFromNickname() + " 修改了聚会时间为 "
						+ msg.getWhat();
				title = "聚会时间修改提示";
			} else if (msg.getType() == PartyMsgType.LOC_CHANGED.value()) {
				ticker = content = msg.getFromNickname() + " 修改了聚会地址为 "
						+ msg.getWhat();
				title = "地址修改提示";
			} else if (msg.getType() == PartyMsgType.TITLE_CHANGED.value()) {
				ticker = content = msg.getFromNickname() + " 修改了聚会名称为 "
						+ msg.getWhat();
				title = "标题修改提示";
			} else if (msg.getType() == PartyMsgType.REMARK_CHANGED.value()) {
				ticker = content = msg.getFromNickname() + " 修改了聚会公告为 "
						+ msg.getWhat();
				title = "公告修改提示";
			} else if (msg.getType() == PartyMsgType.INTEREST_CHANGED.value()) {
				ticker = content = msg.getFromNickname() + " 修改了聚会主题为 "
						+ msg.getWhat();
				title = "聚会主题修改提示";
			} else {
				// 为其他类型提示
				ticker = "你有新的聚会相关消息提示";
				content = "";
			}
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NewEventActivity.class);
			stackBuilder.addNextIntent(mIntent);
			AppUtil.showNotification(context,
					R.drawable.ic_launcher, ticker, title,
					content, stackBuilder.getPendingIntent(pushMsg.getMsgId(), PendingIntent.FLAG_UPDATE_CURRENT));
			// The saved text is the same string shown in the notification body.
			notice.setMsg(content);
		} else if (pushMsg.getType() == MsgType.PERSONAL.value()) {
			// This is handled like a system message, with the same ticker text. It differs only in
			// the msg_type passed to NoticeActivity.
			DefaultMsg msg = JSON.parseObject(
					((JSONObject) pushMsg.getData()).toString(),
					DefaultMsg.class);
			Intent mIntent = new Intent(context, NoticeActivity.class);
			mIntent.putExtra("msg_type", MsgType.PERSONAL.value());
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NewEventActivity.class);
			stackBuilder.addNextIntent(mIntent);
			PendingIntent mPendingIntent = stackBuilder.getPendingIntent(pushMsg.getMsgId(), PendingIntent.FLAG_UPDATE_CURRENT);
			AppUtil.showNotification(context,
					R.drawable.ic_launcher, "你有一条新的系统消息", msg.getTitle(),
					msg.getMsg(), mPendingIntent);
			notice.setMsg(msg.getMsg());
			notice.setExtra(msg.getTitle());
		}
		// Every path reaches this insert except a party message from the current user.
		dbm.insertNotice(notice);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// This only logs, and reads "mykey" from the custom content when present. A malformed JSON
		// string is caught and its stack trace printed.
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(logTag, notifyString);
		
		// 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			org.json.JSONObject customJson = null;
			try {
				customJson = new org.json.JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// The result is only logged. Failed tags are not retried here.
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(logTag, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// The result is only logged.
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(logTag, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		// The result is only logged.
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(logTag, responseString);
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(logTag, responseString);

		// A successful unbind clears only the bind flag. The stored ids and pushValue are kept, so
		// a later onBind does not write them again.
		if (errorCode == 0) {
			// 解绑定成功，设置未绑定flag
			BaiduPushUtil.setBind(context, false);
		}
	}
}
