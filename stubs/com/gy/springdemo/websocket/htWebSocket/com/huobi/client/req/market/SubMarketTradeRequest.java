// Stand-in for the Huobi SDK's trade subscription request, which no registry serves.
package com.gy.springdemo.websocket.htWebSocket.com.huobi.client.req.market;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SubMarketTradeRequest {
	// Comma-separated, e.g. "btcusdt,etcusdt".
	private String symbol;
}
