// Stand-in for the Huobi SDK's options, which no registry serves: only the feed address.
package com.gy.springdemo.websocket.htWebSocket.com.huobi.constant;

import lombok.Getter;

@Getter
public class HuobiOptions {
	private final String websocketHost = System.getProperty("huobi.url", "wss://api.huobi.pro/ws");
}
