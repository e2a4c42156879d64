/*
 * At application startup, after the Spring context is ready, run opens a public WebSocket
 * connection, subscribes it to three spot trade channels, then subscribes to Huobi market trades
 * for four symbols. Each Huobi trade in a batch becomes one GYTrade, tagged with the Real_Time_HT
 * type and the "ht" exchange, and is passed to a single shared OkexDataHandle for in-memory
 * statistics. Once both subscriptions are registered, a separate UpdateSqlRunable thread is
 * started for the statistics work.
 */
package com.gy.springdemo;

import com.gy.springdemo.entity.GYTrade;
import com.gy.springdemo.handler.OkexDataHandle;
import com.gy.springdemo.tools.DateUtils;
import com.gy.springdemo.tools.enmu.GYCreateTypeEnum;
import com.gy.springdemo.tools.thread.UpdateSqlRunable;
import com.gy.springdemo.websocket.WebSocketClient;
import com.gy.springdemo.websocket.WebSocketConfig;
import com.gy.springdemo.websocket.htWebSocket.com.huobi.client.MarketClient;
import com.gy.springdemo.websocket.htWebSocket.com.huobi.client.req.market.SubMarketTradeRequest;
import com.gy.springdemo.websocket.htWebSocket.com.huobi.constant.HuobiOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.time.DateFormatUtils;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.gy.springdemo.mapper")
public class SpringdemoApplication implements CommandLineRunner {

	public static void main(String[] args) {
		SpringApplication.run(SpringdemoApplication.class, args);
	}

	@Override
	public void run(String... args) throws Exception {
		WebSocketConfig.publicConnect(new WebSocketClient());

		ArrayList<String> channel = Lists.newArrayList();

		channel.add("spot/trade:ETC-USDT");
		channel.add("spot/trade:BTC-USDT");
		channel.add("spot/trade:ALGO-USDT");
		WebSocketClient.subscribe(channel);

		//进入内存对比
		OkexDataHandle okexDataHandle = new OkexDataHandle();

		//选用哪家交易所 这里是火币
		MarketClient marketClient = MarketClient.create(new HuobiOptions());
		//选择交换的币种 可以选择多个币种
		String symbol = "btcusdt,ctxcusdt,etcusdt,algousdt";
		//订阅对应币的交易历史
		marketClient.subMarketTrade(SubMarketTradeRequest.builder().symbol(symbol).build(), hT -> {
			// Derives the instrument id from the channel name: "market.btcusdt.trade.detail" loses
			// "market." and "usdt.trade.detail" to leave "btc", becomes "btc_usdt", and finally
			// "BTC_USDT".
			String tradeSymbol = hT.getCh().replace("market.", "").replace("usdt.trade.detail", "").concat("_usdt").toUpperCase(Locale.ROOT);
			hT.getList().forEach(marketTrade -> {
				GYTrade gyTrade = new GYTrade();
				// The direction check ignores case, and a trade whose direction is neither buy nor
				// sell produces no record.
				if (marketTrade.getDirection().equalsIgnoreCase("buy")) {
					gyTrade.setBuyAmount(marketTrade.getAmount().toString());
					gyTrade.setSellAmount("0");
					// Buys store their amount as a positive increase; the sell branch stores the
					// same amount with a leading minus sign, so summing IncreaseSize gives net
					// buying.
					gyTrade.setIncreaseSize(marketTrade.getAmount().toString());
					gyTrade.setInstrument_id(tradeSymbol);
					// The record time is the local clock when the batch arrives, not the trade's
					// own timestamp.
					gyTrade.setRecord_time(DateFormatUtils.format(new Date(), DateUtils.TIME_STYLE_S4));
					gyTrade.setCreateTypeEnum(GYCreateTypeEnum.Real_Time_HT);
					gyTrade.setExchange("ht");
					okexDataHandle.statisticalData(gyTrade);
				} else if (marketTrade.getDirection().equalsIgnoreCase("sell")) {
					gyTrade.setBuyAmount("0");
					gyTrade.setSellAmount(marketTrade.getAmount().toString());
					gyTrade.setIncreaseSize("-" + marketTrade.getAmount().toString());
					gyTrade.setInstrument_id(tradeSymbol);
					gyTrade.setRecord_time(DateFormatUtils.format(new Date(), DateUtils.TIME_STYLE_S4));
					gyTrade.setCreateTypeEnum(GYCreateTypeEnum.Real_Time_HT);
					gyTrade.setExchange("ht");
					okexDataHandle.statisticalData(gyTrade);
				}
			});
		});

		//进行统计的线程
		UpdateSqlRunable runable = new UpdateSqlRunable("sqlRunable");
		// The thread starts only after both the OKEx channels and the Huobi subscription are set
		// up.
		runable.start();

	}

}
