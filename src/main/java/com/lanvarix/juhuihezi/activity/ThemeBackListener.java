/*
 * Action bar listener for the theme screen: back finishes PartyThemeActivity, and the other
 * callbacks come from DefaultActionbarViewListener.
 */
package com.lanvarix.juhuihezi.activity;

import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;

class ThemeBackListener extends DefaultActionbarViewListener{

	private PartyThemeActivity activity;
	ThemeBackListener(PartyThemeActivity activity){
        this.activity=activity;
	}
	
	
	@Override
	public void onBackClicked() {
       activity.finish();
	}

}
