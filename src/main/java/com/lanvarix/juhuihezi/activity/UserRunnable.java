/*
 * Runs on the UI thread to finish Weibo login. It maps the profile gender, binds the user name to
 * the stored Weibo token and sends a type-2 social login, with name, avatar and description, to
 * the app server.
 */
package com.lanvarix.juhuihezi.activity;

import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.weibo.User;

class UserRunnable implements Runnable {
	private User user;
	private UserInfoRequestListener outer;

	UserRunnable(UserInfoRequestListener outer, User user) {
		this.outer = outer;
		this.user = user;
	}
		@Override
		public void run() {
			int gender = 0;
			// "m" gives 1, "f" gives 2 and any other value stays 0, matching the QQ codes. A null
			// gender throws here.
			if (user.gender.equals("m")) {
				gender = 1;
			} else if (user.gender.equals("f")) {
				gender = 2;
			}
			AccessTokenKeeper.bindUsername(outer.impl.activity, user.name);
			// login type 2: Weibo
			outer.impl.activity.loginClient.socialLogin(outer.impl.activity, String.valueOf(outer.uid), 2, user.name,
					gender, user.avatarUrl, user.description, new SimpleUserResponseHandler(outer.impl.activity, SimpleUserVo.class));
		}

}
