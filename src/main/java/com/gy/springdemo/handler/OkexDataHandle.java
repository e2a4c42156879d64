package com.gy.springdemo.handler;

import com.gy.springdemo.entity.GYTrade;

import java.util.concurrent.ConcurrentLinkedQueue;

public class OkexDataHandle {

	// Shared by every instance; UpdateSqlRunable drains it.
	public static final ConcurrentLinkedQueue<GYTrade> QUEUE = new ConcurrentLinkedQueue<>();

	public void statisticalData(GYTrade gyTrade) {
		QUEUE.add(gyTrade);
	}
}
