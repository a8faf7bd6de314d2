/*
 * Process-wide Otto Bus shared by every poster and subscriber. The private constructor keeps the
 * class a static holder.
 */
package com.lanvarix.juhuihezi.util;

import com.squareup.otto.Bus;

/**
 * 全局唯一的事件总线，只在主线程上使用
 */
public class BusProvider {

	private static final Bus BUS = new Bus();

	private BusProvider() {
	}

	public static Bus getBus() {
		return BUS;
	}
}
