// Stand-in for the WeChat SDK's IMediaObject: the content of a WeChat message.
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {

	/** Whether the object holds what WeChat needs to show it. */
	boolean checkArgs();
}
