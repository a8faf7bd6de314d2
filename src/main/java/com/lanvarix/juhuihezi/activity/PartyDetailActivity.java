/*
 * Shows one party's details and lets the viewer act on it. onCreate wires the injected views and
 * listeners and reads a party id, an entry source and an eight-character code from the intent
 * extras or an opening link. It then loads the party by code if one is known, otherwise by id.
 * Both load methods fill the same fields and views in the same way: avatar strip, cover, map
 * snapshot, texts, time, distance, owner, more-menu level and accept panel. The menu, click and
 * contact listeners then use the loaded party, creator, partyId and partyCode to open other
 * screens or call HttpApi, while the shared bus carries party changes in and out.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PartyAdatper;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.data.vo.PartyDetail;
import com.lanvarix.juhuihezi.data.vo.PartyInviteStatus;
import com.lanvarix.juhuihezi.events.AddPartyEvent;
import com.lanvarix.juhuihezi.events.FinishOrCancelPartyEvent;
import com.lanvarix.juhuihezi.events.ModifyPartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.type.DateUtil;
import com.lanvarix.juhuihezi.view.ParallaxScrollView;
import com.lanvarix.juhuihezi.view.popview.ContactPopview;
import com.lanvarix.juhuihezi.view.popview.ContactPopview.ContactSelectListener;
import com.lanvarix.juhuihezi.view.popview.PartyDetailMorePopview;
import com.lanvarix.juhuihezi.view.popview.PartyDetailMorePopview.PopItemListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

import org.apache.http.Header;

/**
 * Screen state lives in instance fields that only the load success callbacks overwrite. The
 * listeners therefore act on whichever party loaded successfully last.
 */
public class PartyDetailActivity extends BaseActivity implements AppContants {

	  // 聚会的ID
	  int partyId;
	  /**
	   * Party code from a party_code extra or an opening link. onCreate closes the screen unless
	   * it is null or eight characters long. A non-null value makes loads go by code, and a
	   * non-blank one is required for the accept panel to show.
	   */
	  String partyCode;
	  // 聚会详情的聚会
	  PartyDetail party = null;
	  /**
	   * Copied from the loaded party on every successful load; the contact menu reads its phone
	   * and email.
	   */
	  ContactVo creator;
	  // 来到聚会详情的来源，比如朋友档的聚会详情，那么就不允许修改和邀请
	  int intentSource = -1;
	  // 判断当前聚会是否过期
	  int outdateState = 0;
	  /**
	   * Shared bus from BusProvider. It is registered in onCreate so ModifyPartyEvent reaches
	   * dealWithModifyParty, unregistered in onDestroy, and used to post events after finish,
	   * cancel and accept succeed.
	   */
	  Bus bus;
	  /**
	   * Read for the viewer's id and the stored latitude and longitude.
	   */
	  UserInfo userInfo;
	  /**
	   * More-menu under the top bar; each load sets its user level, and its item positions arrive
	   * in popItemListener.
	   */
	  PartyDetailMorePopview morePopview;
	  /**
	   * Contact menu for the creator; loads enable or disable its phone and email entries, and
	   * contactSelectListener handles the choice.
	   */
	  ContactPopview contactPopview;
	  /**
	   * Created in onCreate and used by both loads for the cover, avatar, holder and add images.
	   */
	  ImageViewHelper imageHelper;

	  /**
	   * Filled by ButterKnife.inject in onCreate. Each of these views must exist in the layout or
	   * injection throws, and none can be used before that call.
	   */
	  @InjectView(R.id.top_action) TopActionBarView topActionBarView;
	  @InjectView(R.id.cover) ImageView coverImage;
	  @InjectView(R.id.imageHolder) View imageHolder;
	  @InjectView(R.id.parallaxScrollView) ParallaxScrollView parallaxScrollView;
	  @InjectView(R.id.title) TextView titleView;
	  @InjectView(R.id.inviteBox) LinearLayout inviteBox;
	  @InjectView(R.id.time) TextView timeView;
	  @InjectView(R.id.remark) TextView remarkView;
	  @InjectView(R.id.snapImg) ImageView snapImage;
	  @InjectView(R.id.locLabel) TextView locLabel;
	  @InjectView(R.id.locDetail) TextView locDetail;
	  @InjectView(R.id.owner) TextView ownerView;
	  @InjectView(R.id.contactBox) View contactBox;
	  @InjectView(R.id.acceptBox) View acceptBox;
	  @InjectView(R.id.cost) TextView costView;
	  @InjectView(R.id.reject) Button rejectButton;
	  @InjectView(R.id.accept) Button acceptButton;
	  @InjectView(R.id.partyInvite) ImageView partyInviteButton;
	  @InjectView(R.id.snapBox) View snapBox;
	  @InjectView(R.id.distance) TextView distanceView;
	  
	  /**
	   * 监听聚会修改事件，重新加载聚会
	   */
	  @Subscribe
	  public void dealWithModifyParty(ModifyPartyEvent event) {
	    // Reloads by code when one is known, otherwise by id, the same choice onCreate makes; with
	    // neither set, nothing reloads. The load replaces party, creator, the avatar strip and the
	    // detail views.
	    if (null != partyCode) {
	      getPartyByCode(partyCode);
	    } else if(-1 != partyId) {
	      getParty(partyId);
	    }
	  }
	  
	  /**
	   * Handles more-menu positions 0 to 3 and ignores any other. Which positions are offered
	   * depends on the level the loads set.
	   */
	  private PopItemListener popItemListener = new PopItemListener() {
	      @Override
	        public void select(int position) {
	          
	          switch(position) {
	            case 0 :               
	              //跳转到PartyEventsActivity
	              Intent liveIntent = new Intent(PartyDetailActivity.this, PartyEventsActivity.class);
	              // The events screen receives only the id, under the same party_id key the other
	              // screens here use.
	              liveIntent.putExtra("party_id", partyId);
	              startActivity(liveIntent);
	              break;
	            case 1:              
	                // Passes the whole loaded party object to the edit screen and starts it for a
	                // result with request code 15.
	                Intent modifyIntent = new Intent(PartyDetailActivity.this, ModifyPartyActivity.class);
	                modifyIntent.putExtra("party_detail", party);
	                startActivityForResult(modifyIntent, 15);
	                break;
	          case 2:
	            // Finishing is allowed only once the current time in milliseconds has reached the
	            // party's end time; before that only a toast appears. Example: an end time one
	            // minute ahead gives the toast, while one a second past opens the confirm dialog.
	            if (System.currentTimeMillis() >= party.getEndTime()) {
	                AlertDialog.Builder builder = new AlertDialog.Builder(PartyDetailActivity.this);
	                builder.setTitle("完成聚会");
	                builder.setMessage("确定要完成聚会吗？");
	                builder.setNegativeButton("取消", null);
	                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                  @Override
	                  public void onClick(DialogInterface dialog, int which) {
	                    showLoadingDialog(R.string.str_loading);
	                    // Runs only after the user confirms. Success posts
	                    // FinishOrCancelPartyEvent for other subscribers and closes this screen.
	                    // Both failure callbacks only close the loading dialog and log, leaving
	                    // the screen open.
	                    HttpApi.finishParty(PartyDetailActivity.this, partyId, new NodataJsonHttpResponseHandler() {

	                      @Override
	                      public void onLogicSuccess(String rawJsonData, long serverTime) {
	                        closeLoadingDialog();
	                        Log.e("juhuihezi", "finshParty success");
	                        //用bus通知finishParty事件
	                        bus.post(new FinishOrCancelPartyEvent());
	                        //退出
	                        PartyDetailActivity.this.finish();
	                      }

	                      @Override
	                      public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData) {
	                        closeLoadingDialog();
	                        Log.e("juhuihezi", "finishParty fail!!!  status:  " + statusCode + "errorMsg:  " + rawJsonData);
	                      }

	                      @Override
	                      public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	                        closeLoadingDialog();
	                        Log.e("juhuihezi", "finishParty logic fail!!!  status:  " + status + "errorMsg:  " + errorMsg);
	                      }
	                    });
	                    
	                  }
	                });
	                builder.create();
	                builder.show();
	            } else {
	              AppUtil.showToast(PartyDetailActivity.this, "聚会的截止时间还没到哦");
	            }

	                break;

	          case 3:
	            // Cancelling has no time check, unlike finishing. It follows the same confirm,
	            // request, post and close path, using HttpApi.cancelParty.
	            AlertDialog.Builder builder = new AlertDialog.Builder(PartyDetailActivity.this);
	            builder.setTitle("取消聚会");
	            builder.setMessage("确定要取消聚会吗？");
	            builder.setNegativeButton("取消", null);
	            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialog, int which) {
	                showLoadingDialog(R.string.str_loading);
	                HttpApi.cancelParty(PartyDetailActivity.this, partyId, new NodataJsonHttpResponseHandler() {

	                  @Override
	                  public void onLogicSuccess(String rawJsonData, long serverTime) {
	                    closeLoadingDialog();
	                    Log.e("juhuihezi", "cancelParty success");
	                    //用bus通知取消聚会事件
	                    bus.post(new FinishOrCancelPartyEvent());
	                    //退出
	                    PartyDetailActivity.this.finish();
	                  }

	                  @Override
	                  public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData) {
	                    closeLoadingDialog();
	                    Log.e("juhuihezi", "cancelParty fail!!!  status:  " + statusCode + "errorMsg:  " + rawJsonData);
	                  }

	                  @Override
	                  public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	                    closeLoadingDialog();
	                    Log.e("juhuihezi", "cancelParty logic fail!!!  status:  " + status + "errorMsg:  " + errorMsg);
	                  }
	                });
	                
	              }
	            });
	            builder.create();
	            builder.show();
	            break;
	            
	          } 

	        }
	    };

	  
	  /**
	   * Fetches the party by numeric id and, on logical success, rebuilds the screen from it; an
	   * id of -1 does nothing. getPartyByCode repeats the same rendering, so a change to what the
	   * screen shows has to be made in both.
	   */
	  public void getParty(int partyId) {
	      if (-1 != partyId) {
	          HttpApi.getParty(this, partyId, new ObjectJsonHttpResponseHandler<PartyDetail>(PartyDetail.class) {
	            @Override
	            public void onLogicSuccess(String rawJsonData, PartyDetail data, long serverTime) {
	              Log.e("juhuihezi", "getParty() success");
	              // The previous party is replaced before the outdate check. That check uses
	              // whether the creator's bind id equals the viewer's id, plus the start and end
	              // times.
	              party = data;
	              // 判断是否过期
	            outdateState =
	            PartyAdatper.isOutdate(party.getCreator().getBindId() == userInfo.getUserId(PartyDetailActivity.this),
	            party.getStartTime(),
	            party.getEndTime());

	            // 重置popmenu
	            morePopview.setUserLevel(2);

	            // The more-menu level was just reset to 2 and is overwritten below by ownership,
	            // then source 13, then outdate state, so the last matching rule wins. Example: the
	            // viewer's own party opened with intent_source 13 and outdateState 2 goes 2, 1, 2,
	            // 4 and ends at 4.
	            if (null != party) {
	              creator = party.getCreator();
	              
	              // 重置邀请框中的头像
	              if (inviteBox.getChildCount() > 0) {
	                // Removes the views from any earlier load, including the old holder and add
	                // tiles, so a reload does not append a second row.
	                inviteBox.removeAllViews();
	              }

	              // 设置邀请框中头像
	              int avatorDim = getResources().getDimensionPixelSize(R.dimen.common_avator_size);

	              // Avatar URLs arrive as one comma-separated string. Java's split drops trailing
	              // empty pieces but keeps inner ones, and an empty string yields one empty piece.
	              String[] avatars = party.getAvatars().split(",");
	              
	              boolean showHolder = false;
	              // At most eight avatars are shown. A blank piece is skipped and turns on the
	              // holder icon, as does having eight pieces. Example: "a,,b" shows a and b plus
	              // the holder, "" shows only the holder, and ten non-blank URLs show eight plus
	              // the holder.
	              int max = Math.min(avatars.length, 8);
	              for (int i = 0; i < max; i++) {
	                String avator = avatars[i];
	                if (!StringUtil.isBlank(avator)) {
	                  ImageView imageView = new ImageView(PartyDetailActivity.this);
	                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	                  lp.leftMargin = 10;
	                  inviteBox.addView(imageView, lp);
	                  imageHelper.dispalyImageRadius(avator, imageView);
	                } else {
	                  showHolder = true;
	                }
	              }
	              
	              //如果头像达到8个，那么显示“等等”图标
	              if(!showHolder && max == 8) {
	                showHolder = true;
	              }
	              
	              if (showHolder) {
	                ImageView holderView = new ImageView(PartyDetailActivity.this);
	                LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	                holderParams.leftMargin = 10;
	                inviteBox.addView(holderView, holderParams);
	                imageHelper.displayLocalImageRadius(R.drawable.icon_friends_holder, holderView);
	              }

	              // The add tile always comes after the avatars and holder. It opens the invite
	              // screen for partyId with request code 14, the same as the partyInvite button.
	              ImageView addView = new ImageView(PartyDetailActivity.this);
	              LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	              lp.leftMargin = 10;
	              inviteBox.addView(addView, lp);
	              imageHelper.displayLocalImageRadius(R.drawable.addfriendx, addView);
	              addView.setOnClickListener(new View.OnClickListener() {

	                @Override
	                public void onClick(View v) {
	                  Intent partyInviteIntent = new Intent(PartyDetailActivity.this, PartyInviteActivity.class);
	                  partyInviteIntent.putExtra("party_id", partyId);
	                  startActivityForResult(partyInviteIntent, 14);
	                }
	              });

	              // 如果已经过期了，那么这个+添加朋友框框不显示
	              if (outdateState != 0) {
	                // These three checks only ever hide the tile. It stays visible only when the
	                // party is not outdated, the source is not 13, and the party is public,
	                // created by the viewer or marked propagate.
	                addView.setVisibility(View.GONE);
	              }
	              // 如果是从朋友面板进来的聚会，那么这个添加朋友框框不显示
	              if (intentSource == 13) {
	                addView.setVisibility(View.GONE);
	              }
	              if (!party.isPublicState() && creator.getBindId() != UserInfo.getInstance().getUserId(PartyDetailActivity.this)) {
	                if (!party.isPropagate()) {
	                  addView.setVisibility(View.GONE);
	                }
	              }

	              // 设置大图片
	              if (!AppUtil.isStringBlank(party.getCover())) {
	                // The cover is loaded only for a non-blank URL, so a reload with no cover
	                // keeps the previous image.
	                imageHelper.dispalyImage(party.getCover(), coverImage);
	              }
	              
	              // 设置地图快照
	            HttpApi.getMapSnap(party.getLon(), party.getLat(), 400, 200, new BinaryHttpResponseHandler() {

	            // The snapshot bytes arrive asynchronously, after the text fields below are
	            // already set, and are decoded into a bitmap for the snapshot view; a failure only
	            // logs.
	            @Override
	            public void onSuccess(int status, Header[] headers, byte[] binaryData) {
	            Log.e("test", "getSnap success");
	            Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
	            snapImage.setImageBitmap(bitmap);
	            }

	            @Override
	            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
	            Log.e("test", "getSnap fail   " + error.getMessage());
	            }
	            });
	              

	              // 设置标题
	              titleView.setText(party.getTitle());

	              // 设置描述
	              remarkView.setText(party.getRemark());

	              // 设置地址，如果有别称，则用地址别称
	              String locLabelStr = party.getDisplayLoc();
	              // The label prefers the display alias and falls back to the street, while the
	              // detail line always shows the street. With no alias, both lines show the
	              // street.
	              String loc = party.getStreet();
	              if (!AppUtil.isStringBlank(locLabelStr)) {
	                locLabel.setText(locLabelStr);
	              } else {
	                locLabel.setText(loc);
	              }

	              locDetail.setText(party.getStreet());

	              // 设置时间
	              if (party.getEndTime() == 0) {
	                // An end time of 0 shows only the start date; otherwise the end, formatted by
	                // DateUtil.getHour, follows the start after a dash.
	                timeView.setText(DateUtil.getSimpleDate(party.getStartTime()));
	              } else {
	                timeView.setText(DateUtil.getSimpleDate(party.getStartTime()) + "—" + DateUtil.getHour(party.getEndTime()));
	              }

	              // 设置距离
	              double distance = 0;
	              // Measures from the viewer's stored position, held as strings and parsed with
	              // Double.parseDouble, to the party's coordinates; StringUtil.generateDistance
	              // formats the result.
	              distance =
	              DistanceUtil.getDistance(new LatLng(Double.parseDouble(userInfo.getLat(PartyDetailActivity.this)), Double.parseDouble(userInfo
	              .getLon(PartyDetailActivity.this))), new LatLng(party.getLat(), party.getLon()));
	              distanceView.setText(StringUtil.generateDistance(distance));
	              distanceView.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            // Opens the map with the coordinates returned by AppUtil.bdDecrypt, not the raw
	            // party values. It uses the alias as the name unless the alias is blank, in which
	            // case the street is used.
	            double[] latlng = AppUtil.bdDecrypt(party.getLat(), party.getLon());
	            String displayLoc =  party.getDisplayLoc();
	            AppUtil.gotoMap(PartyDetailActivity.this, latlng[0], latlng[1], StringUtil.isBlank(displayLoc)?party.getStreet():displayLoc , party.getStreet());
	            }
	              });

	              // 设置聚会主人
	              if (null != creator) {
	                ownerView.setText("By  " + creator.getNickname());

	                // This local shadows the userInfo field for the rest of the block and reads
	                // UserInfo.getInstance() again.
	                UserInfo userInfo = UserInfo.getInstance();
	                // 如果聚会的主人ID和用户ID是一样的，那么应该设置为modify level
	                if (creator.getBindId() == userInfo.getUserId(PartyDetailActivity.this)) {
	                  // Level 1 when the viewer created the party, 0 otherwise; the checks further
	                  // down may still override it.
	                  morePopview.setUserLevel(1);
	                } else {
	                  morePopview.setUserLevel(0);
	                }

	                //如果号码或email为空，那么不能点击
	                if(StringUtil.isBlank(creator.getPhone())) {
	                  // Both entries are set on every load, so a creator with a blank phone or
	                  // email disables an entry that an earlier load had enabled.
	                  contactPopview.setPhoneEnable(false);
	                } else {
	                  contactPopview.setPhoneEnable(true);
	                }
	                
	                if(StringUtil.isBlank(creator.getEmail())) {
	                  contactPopview.setEmailEnable(false);
	                } else {
	                  contactPopview.setEmailEnable(true);
	                }
	              }

	              // 如果intent source是来自朋友库跳转进来，那么moreopview最多只能share
	              // 且右上角的more不显示
	              if (intentSource == 13) {
	                morePopview.setUserLevel(2);
	                // Also hides the top bar's right action, which onRightActionClicked uses to
	                // open the more-menu.
	                topActionBarView.setRightActionVisible(false);
	              }

	              // 如果过期了，那么显示信息需要改变
	              if (outdateState == 1) {
	                // Outdate states 1 and 2 map to levels 3 and 4 and override every earlier
	                // level; state 0 leaves the level as set above.
	                morePopview.setUserLevel(3);
	              } else if (outdateState == 2) {
	                // 如果是本人过期的
	                morePopview.setUserLevel(4);
	              }

	              // 如果是被invite，那么显示接受拒绝面板
	              PartyInviteStatus partyInviteStatus = party.getPartyInviteStatus();
	              
	              Log.e("juhuihezi", "accept:" + partyInviteStatus.getAccept());
	              
	              // The panel shows only when this screen has a non-blank partyCode, the viewer is
	              // not the creator and the invite's accept flag is 0. Every other case hides it.
	              if (!AppUtil.isStringBlank(partyCode)) {
	                //如果创建人是自己，那么不需要接受或拒绝
	                if (creator.getBindId() != userInfo.getUserId(PartyDetailActivity.this) && partyInviteStatus.getAccept() == 0) {
	                  acceptBox.setVisibility(View.VISIBLE);
	                } else {
	                  acceptBox.setVisibility(View.GONE);
	                }
	              } else {
	                acceptBox.setVisibility(View.GONE);
	              }

	            }

	            }

	            @Override
	            public void onFailure(int statusCode, Header[] headers, Throwable error, String rawJsonData) {
	              // Both failure paths leave party and the views as they were, and only log and
	              // show a toast.
	              Log.e("juhuihezi", "getParty() fail statusCode:" + statusCode + " rawJsonData:" + rawJsonData);
	              AppUtil.showToast(PartyDetailActivity.this, "获取聚会失败");
	            }

	            @Override
	            public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	              Log.e("juhuihezi", "getParty() logic fail  status:" + status + " errorMsg:" + errorMsg);
	              AppUtil.showToast(PartyDetailActivity.this, "获取聚会失败");
	            }
	          });
	        }

	  }
	  
	  /**
	   * Same rendering as getParty, but the party is fetched by code. Both callers pass it only
	   * when partyCode is non-null.
	   */
	  public void getPartyByCode(String code) {
	      HttpApi.getPartyByCode(this, code, new ObjectJsonHttpResponseHandler<PartyDetail>(PartyDetail.class) {
	        @Override
	        public void onLogicSuccess(String rawJsonData, PartyDetail data, long serverTime) {
	          Log.e("juhuihezi", "getPartyByCode() success");
	          party = data;
	          // Copies the id returned by the server into partyId, which the invite, events,
	          // participants, finish and cancel actions use. Without it they would keep whatever
	          // partyId held before.
	          partyId = data.getPartyId();
	          // 判断是否过期
	        outdateState =
	        PartyAdatper.isOutdate(party.getCreator().getBindId() == userInfo.getUserId(PartyDetailActivity.this),
	        party.getStartTime(),
	        party.getEndTime());

	        // 重置popmenu
	        morePopview.setUserLevel(2);

	        if (null != party) {
	          creator = party.getCreator();
	          
	          // 重置邀请框中的头像
	          if (inviteBox.getChildCount() > 0) {
	            inviteBox.removeAllViews();
	          }

	          // 设置邀请框中头像
	          int avatorDim = getResources().getDimensionPixelSize(R.dimen.common_avator_size);

	          String[] avatars = party.getAvatars().split(",");
	          
	          boolean showHolder = false;
	          int max = Math.min(avatars.length, 8);
	          for (int i = 0; i < max; i++) {
	            String avator = avatars[i];
	            if (!StringUtil.isBlank(avator)) {
	              ImageView imageView = new ImageView(PartyDetailActivity.this);
	              LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	              lp.leftMargin = 10;
	              inviteBox.addView(imageView, lp);
	              imageHelper.dispalyImageRadius(avator, imageView);
	            } else {
	              showHolder = true;
	            }
	          }
	          
	          //如果头像达到8个，那么显示“等等”图标
	          if(!showHolder && max == 8) {
	            showHolder = true;
	          }
	          
	          if (showHolder) {
	            ImageView holderView = new ImageView(PartyDetailActivity.this);
	            LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	            holderParams.leftMargin = 10;
	            inviteBox.addView(holderView, holderParams);
	            imageHelper.displayLocalImageRadius(R.drawable.icon_friends_holder, holderView);
	          }

	          ImageView addView = new ImageView(PartyDetailActivity.this);
	          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatorDim, avatorDim);
	          lp.leftMargin = 10;
	          inviteBox.addView(addView, lp);
	          imageHelper.displayLocalImageRadius(R.drawable.addfriendx, addView);
	          addView.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	              Intent partyInviteIntent = new Intent(PartyDetailActivity.this, PartyInviteActivity.class);
	              partyInviteIntent.putExtra("party_id", partyId);
	              startActivityForResult(partyInviteIntent, 14);
	            }
	          });

	          // 如果已经过期了，那么这个+添加朋友框框不显示
	          if (outdateState != 0) {
	            addView.setVisibility(View.GONE);
	          }
	          // 如果是从朋友面板进来的聚会，那么这个添加朋友框框不显示
	          if (intentSource == 13) {
	            addView.setVisibility(View.GONE);
	          }
	          if (!party.isPublicState() && creator.getBindId() != UserInfo.getInstance().getUserId(PartyDetailActivity.this)) {
	            if (!party.isPropagate()) {
	              addView.setVisibility(View.GONE);
	            }
	          }

	          // 设置大图片
	          if (!AppUtil.isStringBlank(party.getCover())) {
	            imageHelper.dispalyImage(party.getCover(), coverImage);
	          }
	          
	          // 设置地图快照
	        HttpApi.getMapSnap(party.getLon(), party.getLat(), 400, 200, new BinaryHttpResponseHandler() {

	        @Override
	        public void onSuccess(int status, Header[] headers, byte[] binaryData) {
	        Log.e("test", "getSnap success");
	        Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
	        snapImage.setImageBitmap(bitmap);
	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
	        Log.e("test", "getSnap fail   " + error.getMessage());
	        }
	        });
	          

	          // 设置标题
	          titleView.setText(party.getTitle());

	          // 设置描述
	          remarkView.setText(party.getRemark());

	          // 设置地址，如果有别称，则用地址别称
	          String locLabelStr = party.getDisplayLoc();
	          String loc = party.getStreet();
	          if (!AppUtil.isStringBlank(locLabelStr)) {
	            locLabel.setText(locLabelStr);
	          } else {
	            locLabel.setText(loc);
	          }

	          locDetail.setText(party.getStreet());

	          // 设置时间
	          if (party.getEndTime() == 0) {
	            timeView.setText(DateUtil.getSimpleDate(party.getStartTime()));
	          } else {
	            timeView.setText(DateUtil.getSimpleDate(party.getStartTime()) + "—" + DateUtil.getHour(party.getEndTime()));
	          }

	          // 设置距离
	          double distance = 0;
	          distance =
	          DistanceUtil.getDistance(new LatLng(Double.parseDouble(userInfo.getLat(PartyDetailActivity.this)), Double.parseDouble(userInfo
	          .getLon(PartyDetailActivity.this))), new LatLng(party.getLat(), party.getLon()));
	          distanceView.setText(StringUtil.generateDistance(distance));
	          distanceView.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        double[] latlng = AppUtil.bdDecrypt(party.getLat(), party.getLon());
	        String displayLoc =  party.getDisplayLoc();
	        AppUtil.gotoMap(PartyDetailActivity.this, latlng[0], latlng[1], StringUtil.isBlank(displayLoc)?party.getStreet():displayLoc , party.getStreet());
	        }
	          });

	          // 设置聚会主人
	          if (null != creator) {
	            ownerView.setText("By  " + creator.getNickname());

	            UserInfo userInfo = UserInfo.getInstance();
	            // 如果聚会的主人ID和用户ID是一样的，那么应该设置为modify level
	            if (creator.getBindId() == userInfo.getUserId(PartyDetailActivity.this)) {
	              morePopview.setUserLevel(1);
	            } else {
	              morePopview.setUserLevel(0);
	            }

	            //如果号码或email为空，那么不能点击
	            if(StringUtil.isBlank(creator.getPhone())) {
	              contactPopview.setPhoneEnable(false);
	            } else {
	              contactPopview.setPhoneEnable(true);
	            }
	            
	            if(StringUtil.isBlank(creator.getEmail())) {
	              contactPopview.setEmailEnable(false);
	            } else {
	              contactPopview.setEmailEnable(true);
	            }
	          }

	          // 如果intent source是来自朋友库跳转进来，那么moreopview最多只能share
	          // 且右上角的more不显示
	          if (intentSource == 13) {
	            morePopview.setUserLevel(2);
	            topActionBarView.setRightActionVisible(false);
	          }

	          // 如果过期了，那么显示信息需要改变
	          if (outdateState == 1) {
	            morePopview.setUserLevel(3);
	          } else if (outdateState == 2) {
	            // 如果是本人过期的
	            morePopview.setUserLevel(4);
	          }

	          // 如果是被invite，那么显示接受拒绝面板
	          PartyInviteStatus partyInviteStatus = party.getPartyInviteStatus();
	          
	          Log.e("juhuihezi", "accept:" + partyInviteStatus.getAccept());
	          
	          // On this path partyCode is non-null, so only its blankness, the creator check and
	          // the accept flag decide the panel.
	          if (!AppUtil.isStringBlank(partyCode)) {
	            //如果创建人是自己，那么不需要接受或拒绝
	            if (creator.getBindId() != userInfo.getUserId(PartyDetailActivity.this) && partyInviteStatus.getAccept() == 0) {
	              acceptBox.setVisibility(View.VISIBLE);
	            } else {
	              acceptBox.setVisibility(View.GONE);
	            }
	          } else {
	            acceptBox.setVisibility(View.GONE);
	          }

	        }

	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers, Throwable error, String rawJsonData) {
	          Log.e("juhuihezi", "getPartyByCode() fail statusCode:" + statusCode + " rawJsonData:" + rawJsonData);
	          AppUtil.showToast(PartyDetailActivity.this, "获取聚会失败");
	        }

	        @Override
	        public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	          Log.e("juhuihezi", "getPartyByCode() logic fail  status:" + status + " errorMsg:" + errorMsg);
	          AppUtil.showToast(PartyDetailActivity.this, "获取聚会失败");
	        }
	      });
	  }

	  /**
	   * Routes clicks from the six views registered in onCreate by view id.
	   */
	  private View.OnClickListener clickListener = new View.OnClickListener() {
	        public void onClick(View v) {
	          switch(v.getId()) {
	          case R.id.partyInvite:
	            Intent partyInviteIntent = new Intent(PartyDetailActivity.this, PartyInviteActivity.class);
	            partyInviteIntent.putExtra("party_id", partyId);
	            startActivityForResult(partyInviteIntent, 14);
	            break;
	          case R.id.contactBox:
	            // Nothing to contact before the party (and its creator) has loaded.
	            if (null == party) {
	              break;
	            }
	            contactPopview.show();
	            break;
	          case R.id.accept:
	            showLoadingDialog(R.string.str_loading);
	            // Accepting needs no confirmation and is sent with partyCode, which is non-blank
	            // whenever the panel is visible. On success only the panel is hidden and
	            // AddPartyEvent is posted; this screen does not reload the party.
	            HttpApi.acceptInvite(PartyDetailActivity.this, partyCode, new NodataJsonHttpResponseHandler() {
	              @Override
	              public void onLogicSuccess(String rawJsonData, long serverTime) {
	                closeLoadingDialog();
	                Log.e("juhuihezi", "acceptInvite success");
	                //隐藏accept和reject按钮
	                acceptBox.setVisibility(View.GONE);
	                AppUtil.showToast(PartyDetailActivity.this, "您已成功接受邀请");

	                bus.post(new AddPartyEvent());
	              }

	              @Override
	              public void onFailure(int statusCode, Header[] headers, Throwable error, String rawJsonData) {
	                closeLoadingDialog();
	                Log.e("juhuihezi", "acceptInvite  fial!!!   status:  " + statusCode + "  errorMsg: " + rawJsonData);
	                AppUtil.showToast(PartyDetailActivity.this, "接受邀请失败，请再试一次哦");
	              }

	              @Override
	              public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	                closeLoadingDialog();
	                Log.e("juhuihezi", "acceptInvite logic fial!!!   status:  " + status + "  errorMsg: " + errorMsg);
	                AppUtil.showToast(PartyDetailActivity.this, "接受邀请失败，请再试一次哦");
	              }
	            });
	            break;
	            
	          case R.id.reject:
	              // Rejecting asks for confirmation first, and on success closes the screen
	              // without posting any bus event. Failures keep the screen open with a toast.
	              AlertDialog.Builder builder = new AlertDialog.Builder(PartyDetailActivity.this);
	              builder.setTitle("拒绝邀请");
	              builder.setMessage("确定要拒绝邀请吗？");
	              builder.setNegativeButton("取消", null);
	              builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                  showLoadingDialog(R.string.str_loading);
	                  HttpApi.rejectInvite(PartyDetailActivity.this, partyCode, new NodataJsonHttpResponseHandler() {
	                    @Override
	                    public void onLogicSuccess(String rawJsonData, long serverTime) {
	                      closeLoadingDialog();
	                      Log.e("juhuihezi", "rejectInvite success");
	                      PartyDetailActivity.this.finish();
	                    }

	                    @Override
	                    public void onFailure(int statusCode, Header[] headers, Throwable error, String rawJsonData) {
	                      closeLoadingDialog();
	                      Log.e("juhuihezi", "rejectInvite  fial!!!   status:  " + statusCode + "  errorMsg: " + rawJsonData);
	                      AppUtil.showToast(PartyDetailActivity.this, "拒绝邀请失败，请再试一次哦");
	                    }

	                    @Override
	                    public void onLogicFail(int status, int code, String errorMsg, String rawJsonData) {
	                      closeLoadingDialog();
	                      Log.e("juhuihezi", "rejectInvite logic fial!!!   status:  " + status + "  errorMsg: " + errorMsg);
	                      AppUtil.showToast(PartyDetailActivity.this, "拒绝邀请失败，请再试一次哦");
	                    }
	                  });
	                  
	                }
	              });
	              builder.create();
	              builder.show();
	            break;
	            
	          case R.id.inviteBox:
	            // Opens the participant list for partyId; the add tile inside the strip has its
	            // own listener.
	            Intent intent = new Intent(PartyDetailActivity.this, ParticipantActivity.class);
	            intent.putExtra("party_id", partyId);
	            startActivity(intent);
	            break;
	            
	          case R.id.snapBox:
	            // No place to show before the party has loaded.
	            if (null == party) {
	              break;
	            }
	            // Unlike the distance link, this passes the display alias as it is, even when
	            // blank.
	            double[] latlng = AppUtil.bdDecrypt(party.getLat(), party.getLon());
	            AppUtil.gotoMap(PartyDetailActivity.this, latlng[0], latlng[1], party.getDisplayLoc(), party.getStreet());
	            break;
	          } 
	        }
	    };
 
	    /**
	     * Positions 0 and 1 read the creator's phone or email, and the party title, at the moment
	     * of the tap; position 2 only dismisses the menu.
	     */
	    private ContactSelectListener contactSelectListener = new ContactSelectListener() {
          @Override
          public void select(int position) {
            switch(position) {
              case 0:
                AppUtil.makeCall(PartyDetailActivity.this, creator.getPhone());
                break;
              case 1:
                AppUtil.sendEmail(PartyDetailActivity.this, creator.getEmail(), party.getTitle());
                break;
              case 2:
                contactPopview.dismiss();
                break;
            }
          }
      };    
      
	  /**
	   * Order matters here. The layout is set before injection, injection comes before any
	   * listener setup, and both menus exist before a load starts, because the load callbacks call
	   * setUserLevel and the contact enable methods.
	   */
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_party_detail);
	    // Needs the layout from the previous line; if any of the twenty required views is missing,
	    // injection throws IllegalStateException.
	    ButterKnife.inject(this);

	    bus = BusProvider.getBus();
	    // Lets ModifyPartyEvent reach dealWithModifyParty for as long as the screen exists;
	    // onDestroy unregisters it.
	    bus.register(this);

	    userInfo = UserInfo.getInstance();

	    // All six views share clickListener, which tells them apart by id.
	    partyInviteButton.setOnClickListener(clickListener);
	    contactBox.setOnClickListener(clickListener);
	    acceptButton.setOnClickListener(clickListener);
	    rejectButton.setOnClickListener(clickListener);
	    snapBox.setOnClickListener(clickListener);
	    inviteBox.setOnClickListener(clickListener);

	    // scrollView要初始化一些参数才能显示出视差效果
	    parallaxScrollView.setmImageView(coverImage);
	    parallaxScrollView.setmImageHolder(imageHolder);

	    imageHelper = new ImageViewHelper(this);

	    // Both menus attach to the top bar and are created before either load, since the load
	    // callbacks configure them.
	    morePopview = new PartyDetailMorePopview(this, topActionBarView);
	    morePopview.setPopItemListener(popItemListener);
	    
	    contactPopview = new ContactPopview(this, topActionBarView, contactSelectListener);
	    
	    // 初始化topview
	      topActionBarView.setTopviewListener(new ActionbarViewListener() {
	        @Override
	        public void onBackClicked() {
	          PartyDetailActivity.this.finish();
	        }

	        @Override
	        public void onFinishEditClicked() {

	        }

	        @Override
	        public void onRightActionClicked() {
	            // Opens the more-menu at whatever level the last load set; before any load, it is
	            // whatever PartyDetailMorePopview starts with.
	            morePopview.show();	            
	        }
	      });



	    // A missing "party_id" reads as -1.
	    Bundle parcles = getIntent().getExtras();
	    if (null != parcles) {
	      partyId = parcles.getInt("party_id", -1);
	      // intent_source 13 is the value the loads check to hide the add tile and the right
	      // action.
	      intentSource = parcles.getInt("intent_source", -1);
	      partyCode = parcles.getString("party_code");
	    }
	    
	    // 通过链接打开时，聚会码是链接的code参数（邀请短信的链接…/invites?code=），没有时是路径最后一段
	    Uri uri = getIntent().getData();
	    if (null != uri) {
	      // Example: "/p/abcdefgh" and "/p/abcdefgh/" both give "abcdefgh", because split drops the
	      // trailing empty segment. The link overrides any party_code extra.
	      String urlStr = uri.getPath();
	      String[] urlSegments = urlStr.split("/");
	      String code = uri.getQueryParameter("code");
	      partyCode = code != null ? code : urlSegments[urlSegments.length - 1];
	    } 
	    
	    // A code of any length other than eight closes the screen before anything loads, while a
	    // null code skips the check and falls back to the id. Example: a link whose last segment
	    // has seven characters finishes at once.
	    if(null != partyCode && partyCode.length() != 8) {
	      finish();
	      return;
	    }

	    Log.d("juhuihezi", "unique code:" + partyCode);

	    // The code wins over the id; with neither, nothing loads and the views keep their layout
	    // contents.
	    if(null != partyCode) {
	      getPartyByCode(partyCode);
	    } else if(-1 != partyId) {
	      getParty(partyId);
	    }
	  }
	  
	  @Override
	  protected void onDestroy() {
	    // Unregisters the instance registered in onCreate so the bus stops delivering
	    // ModifyPartyEvent to a destroyed screen.
	    super.onDestroy();

	    //bus
	    bus.unregister(this);
	  }

	  /**
	   * 窗口获得焦点后设置视差滚动的范围
	   */
	  @Override
	  public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Runs each time focus is gained, not only the first time, so the bounds are set again
	    // whenever the window regains focus; losing focus does nothing.
	    if (hasFocus) {
	      parallaxScrollView.setViewsBounds(1.5);
	    }
	  }
	  
}
