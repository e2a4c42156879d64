/*
 * Feed address, overridable through the okex.url system property, which is read once when the
 * class initialises.
 */
package com.gy.springdemo.websocket;

public class WebSocketConfig {

	public static final String SERVICE_URL = System.getProperty("okex.url", "wss://real.okex.com:8443/ws/v3");

	public static void publicConnect(WebSocketClient webSocketClient) {
		webSocketClient.connection(SERVICE_URL);
	}
}
