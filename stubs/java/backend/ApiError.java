package backend;

import com.lanvarix.juhuihezi.data.res.ErrorCode;

/** A logic failure of the backend stand-in: sent as HTTP 200 with this status and code in the envelope. */
public class ApiError extends Exception {
	final int status;
	final int code;

	public ApiError(int status, int code, String msg) {
		super(msg);
		this.status = status;
		this.code = code;
	}

	/** The usual failure: status 400 with one of the app's error codes. */
	public static ApiError bad(ErrorCode code, String msg) {
		return new ApiError(400, code.getCode(), msg);
	}
}
