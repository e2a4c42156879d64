/*
 * Opens an OkHttp WebSocket to the OKEx feed and sends subscribe requests. Each binary frame is
 * inflated, parsed as JSON, and every buy or sell entry becomes a GYTrade on OkexDataHandle.QUEUE,
 * which UpdateSqlRunable writes to the database. The socket field is static, so connection must
 * run before subscribe, and the latest connection replaces the socket that subscribe uses.
 */
package com.gy.springdemo.websocket;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gy.springdemo.entity.GYTrade;
import com.gy.springdemo.handler.OkexDataHandle;
import com.gy.springdemo.tools.DateUtils;
import com.gy.springdemo.tools.enmu.GYCreateTypeEnum;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.apache.commons.lang.time.DateFormatUtils;

public class WebSocketClient extends WebSocketListener {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static WebSocket webSocket;

	private final OkexDataHandle okexDataHandle = new OkexDataHandle();

	public void connection(String url) {
		webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
	}

	public static void subscribe(List<String> channels) throws IOException {
		// For example, ["spot/trade:BTC-USDT"] is sent as
		// {"op":"subscribe","args":["spot/trade:BTC-USDT"]}.
		webSocket.send("{\"op\":\"subscribe\",\"args\":" + MAPPER.writeValueAsString(channels) + "}");
	}

	@Override
	public void onMessage(WebSocket webSocket, ByteString bytes) {
		try {
			// OKEx v3 sends raw-deflated JSON.
			for (JsonNode data : MAPPER.readTree(new InflaterInputStream(new ByteArrayInputStream(bytes.toByteArray()), new Inflater(true))).path("data")) {
				String side = data.path("side").asText();
				String size = data.path("size").asText();
				GYTrade gyTrade = new GYTrade();
				// The sign carries direction: buy "3" gives increaseSize "3", sell "1" gives "-1".
				// Summing increaseSize therefore yields buys minus sells, 2. Any other side is
				// skipped.
				if (side.equalsIgnoreCase("buy")) {
					gyTrade.setBuyAmount(size);
					gyTrade.setSellAmount("0");
					gyTrade.setIncreaseSize(size);
				} else if (side.equalsIgnoreCase("sell")) {
					gyTrade.setBuyAmount("0");
					gyTrade.setSellAmount(size);
					gyTrade.setIncreaseSize("-" + size);
				} else {
					continue;
				}
				// BTC-USDT becomes BTC_USDT, which forms a valid table name.
				gyTrade.setInstrument_id(data.path("instrument_id").asText().replace('-', '_'));
				// Trades are stamped with local receive time, not the exchange's trade time.
				gyTrade.setRecord_time(DateFormatUtils.format(new Date(), DateUtils.TIME_STYLE_S4));
				gyTrade.setCreateTypeEnum(GYCreateTypeEnum.Real_Time);
				gyTrade.setExchange("okex");
				okexDataHandle.statisticalData(gyTrade);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
