/*
 * Answers token queries from trade tables whose names are a fixed prefix plus a validated token
 * type. requestToken sums the buy, sell and increase amounts over a recent time window in both the
 * Real_Time and Real_Time_HT tables, and returns both sums plus their total. findpage returns one
 * page of trades. Both methods share one static TableMapper, which is looked up through SpringUtil
 * when the class is initialised.
 */
package com.gy.springdemo.service.iml;

import com.github.pagehelper.PageHelper;
import com.gy.springdemo.config.SpringUtil;
import com.gy.springdemo.dto.Response;
import com.gy.springdemo.dto.TokenRequestDto;
import com.gy.springdemo.entity.GYTrade;
import com.gy.springdemo.entity.GYTradeSearch;
import com.gy.springdemo.mapper.TableMapper;
import com.gy.springdemo.service.TokenService;
import com.gy.springdemo.tools.DateUtils;
import com.gy.springdemo.tools.enmu.GYCreateTypeEnum;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Service;

@ComponentScan(value = "com.gy.springdemo.config")
@Service
public class TokenServiceImpl implements TokenService {

    private static TableMapper tableMapper = SpringUtil.getBean(TableMapper.class);

    /**
     * Accepts groups of letters, digits or underscores joined by single hyphens, such as
     * "BTC-USDT" or "btc_usdt". Inputs like "-BTC" or "BTC--USDT" fail, so the token type can
     * serve as a table-name suffix.
     */
    private static final Pattern TOKEN_TYPE_PATTERN = Pattern.compile("[A-Za-z0-9_]+(-[A-Za-z0-9_]+)*");

    private static String checkTokenType(String tokenType) {
        if (tokenType == null || !TOKEN_TYPE_PATTERN.matcher(tokenType).matches()) {
            throw new IllegalArgumentException("Invalid token type");
        }
        return tokenType;
    }

    @Override
    public Response requestToken(TokenRequestDto tokenRequestDto) {
        String tokenType = checkTokenType(tokenRequestDto.getTokenType());
        GYTradeSearch gyTradeSearch = new GYTradeSearch();
        gyTradeSearch.setTableName(GYCreateTypeEnum.Real_Time.getTableName() + tokenType);
        gyTradeSearch.setEnddate(DateFormatUtils.format(new Date(System.currentTimeMillis()), DateUtils.TIME_STYLE_S4));
        // The window length is in minutes and defaults to 10; a non-numeric time makes
        // Integer.parseInt throw NumberFormatException.
        Integer count = 10;
        if (tokenRequestDto.getTime() != null) {
            count = Integer.parseInt(tokenRequestDto.getTime());
        }
        // For a time of "30", the start is 30 * 1000L * 60 = 1,800,000 ms before now; the long
        // literal keeps the product from overflowing int.
        gyTradeSearch.setStartdate(DateFormatUtils.format(new Date(System.currentTimeMillis() - count * 1000L * 60), DateUtils.TIME_STYLE_S4));
        GYTrade trade = tableMapper.selectSumPeriodTime(gyTradeSearch);
        // Only the table name changes, so the HT query covers exactly the same window as the first
        // query.
        gyTradeSearch.setTableName(GYCreateTypeEnum.Real_Time_HT.getTableName() + tokenType);
        GYTrade gyTrade = tableMapper.selectSumPeriodTime(gyTradeSearch);
        List<GYTrade> gyTradeList = new ArrayList<>();
        gyTradeList.add(trade);
        gyTradeList.add(gyTrade);
        GYTrade newTrade = new GYTrade();
        // Totals are added as floats and stored back as strings. The list order is first table,
        // then HT table, then combined.
        newTrade.setBuyAmount(String.valueOf(Float.parseFloat(trade.getBuyAmount()) + Float.parseFloat(gyTrade.getBuyAmount())));
        newTrade.setSellAmount(String.valueOf(Float.parseFloat(trade.getSellAmount()) + Float.parseFloat(gyTrade.getSellAmount())));
        newTrade.setIncreaseSize(String.valueOf(Float.parseFloat(trade.getIncreaseSize()) + Float.parseFloat(gyTrade.getIncreaseSize())));
        gyTradeList.add(newTrade);
        Response response = new Response();
        response.setData(gyTradeList);
        response.setCode("success");
        return response;
    }

    @Override
    public Response findpage(TokenRequestDto tokenRequestDto) {
        checkTokenType(tokenRequestDto.getTokenType());
        // PageHelper paging applies to the next query run on this thread, so startPage must come
        // directly before selectTradePage.
        PageHelper.startPage(tokenRequestDto.getPageNum(), tokenRequestDto.getPageSize());
        List<GYTrade> list = tableMapper.selectTradePage(tokenRequestDto);
        Response response = new Response();
        response.setData(list);
        response.setCode("success");
        return response;
    }
}
