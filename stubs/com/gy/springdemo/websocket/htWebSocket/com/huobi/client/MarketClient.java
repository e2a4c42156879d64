// Stand-in for the Huobi SDK's market client, which no registry serves: trade subscriptions over one
// WebSocket, each text message read as a MarketTradeEvent for the callback.
package com.gy.springdemo.websocket.htWebSocket.com.huobi.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gy.springdemo.websocket.htWebSocket.com.huobi.client.req.market.SubMarketTradeRequest;
import com.gy.springdemo.websocket.htWebSocket.com.huobi.constant.HuobiOptions;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.function.Consumer;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RequiredArgsConstructor(staticName = "create")
public class MarketClient {

	private final HuobiOptions options;

	public void subMarketTrade(SubMarketTradeRequest request, Consumer<MarketTradeEvent> callback) {
		ObjectMapper mapper = new ObjectMapper();
		WebSocket webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(options.getWebsocketHost()).build(), new WebSocketListener() {
			@Override
			public void onMessage(WebSocket webSocket, String text) {
				try {
					callback.accept(mapper.readValue(text, MarketTradeEvent.class));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		for (String symbol : request.getSymbol().split(",")) {
			webSocket.send("{\"sub\":\"market." + symbol + ".trade.detail\"}");
		}
	}

	@Data
	public static class MarketTradeEvent {
		private String ch;
		private List<MarketTrade> list;
	}

	@Data
	public static class MarketTrade {
		private BigDecimal amount;
		private String direction;
	}
}
