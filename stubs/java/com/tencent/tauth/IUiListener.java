// Stand-in for the Tencent Open SDK's IUiListener: the answer of a QQ login, profile or share call.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
