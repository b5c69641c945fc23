/*
 * A recorder error that is a RemoteException carrying an integer code next to its message and
 * optional cause; the two-argument form passes a null cause.
 */
package com.alvaza.recorder;

import android.os.RemoteException;

/**
 * Function :录制异常
 *
 */
public class RecorderException extends RemoteException {

	private int code;

	public RecorderException(int code, String msg, Throwable cause) {
		super(msg);
		this.code = code;
		// The cause is attached separately because the superclass constructor used here takes only
		// a message.
		initCause(cause);
	}

	public int getCode() {
		return code;
	}

	public RecorderException(int code, String msg) {
		this(code, msg, null);
	}
}
