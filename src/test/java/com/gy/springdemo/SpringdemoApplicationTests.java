/*
 * Full-stack Spring Boot test on a random port. It starts a Node fake exchange, points both feeds
 * at it, pushes trades, and then checks the sums and paging served over HTTP. The startup order
 * matters, because the feed URLs are read from system properties.
 */
package com.gy.springdemo;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gy.springdemo.dto.Response;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SpringdemoApplicationTests {

	static Process feed;

	@Autowired
	TestRestTemplate rest;

	@Autowired
	JdbcTemplate jdbc;

	@BeforeAll
	static void startFeed() throws Exception {
		// Launches the fake exchange on port 18090; its stdout and stdin drive the test.
		feed = new ProcessBuilder("node", "stubs/exchange.js", "18090").start();
		// Set before the Spring context starts in this test, because WebSocketConfig and
		// HuobiOptions read these properties once.
		System.setProperty("okex.url", "ws://localhost:18090");
		System.setProperty("huobi.url", "ws://localhost:18090");
	}

	@Test
	void collectsTradesAndServesThem() throws Exception {
		// Emptying both tables makes the sums count only this run's trades.
		jdbc.update("DELETE FROM real_time_BTC_USDT");
		jdbc.update("DELETE FROM real_time_ht_BTC_USDT");
		// The feed prints the seven channels that both clients subscribe to.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new BufferedReader(new InputStreamReader(feed.getInputStream())).lines().limit(7).count());
		// Each line gives a channel, a side and a size. spot/trade:BTC-USDT lands in
		// real_time_BTC_USDT, and market.btcusdt.trade.detail matches MarketClient's subscription.
		new PrintWriter(feed.getOutputStream(), true).println("spot/trade:BTC-USDT buy 3\nspot/trade:BTC-USDT sell 1\n"
				+ "market.btcusdt.trade.detail buy 2\nmarket.btcusdt.trade.detail sell 0.5\nmarket.btcusdt.trade.detail hold 9");
		// Leaves time for at least two of UpdateSqlRunable's one-second drain cycles.
		Thread.sleep(2500);

		Response sums = rest.getForObject("/requestToken?tokenType=BTC_USDT", Response.class);
		// OKEx: buy 3, sell 1, net 2. Huobi: buy 2, sell 0.5, net 1.5, with the hold line not
		// counted. Totals: 5, 1.5, 3.5.
		assertEquals(List.of("3.0 1.0 2.0", "2.0 0.5 1.5", "5.0 1.5 3.5"), ((List<Map<?, ?>>) sums.getData()).stream()
				.map(t -> t.get("buyAmount") + " " + t.get("sellAmount") + " " + t.get("increaseSize")).collect(toList()));
		Response page = rest.getForObject("/findpage?tokenType=BTC_USDT&pageSize=3", Response.class);
		// Both calls must report success, and pageSize=3 must cap the page at three rows.
		assertEquals("success success 3", sums.getCode() + " " + page.getCode() + " " + ((List<?>) page.getData()).size());
		// Expects an error status for the malformed token type.
		assertTrue(rest.getForEntity("/requestToken?tokenType=BTC--USDT", String.class).getStatusCode().isError());
	}
}
