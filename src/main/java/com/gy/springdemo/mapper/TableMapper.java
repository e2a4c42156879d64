/*
 * MyBatis mapper. ${...} is pasted into the SQL text, while #{...} is bound as a parameter. That
 * is why table names can be built from trade fields.
 */
package com.gy.springdemo.mapper;

import com.gy.springdemo.dto.TokenRequestDto;
import com.gy.springdemo.entity.GYTrade;
import com.gy.springdemo.entity.GYTradeSearch;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

public interface TableMapper {

	/**
	 * The table is the prefix plus the id, e.g. real_time_BTC_USDT. The values must match that
	 * table's column order.
	 */
	@Insert("INSERT INTO ${createTypeEnum.tableName}${instrument_id} VALUES (#{instrument_id}, #{exchange}, #{buyAmount}, #{sellAmount}, #{increaseSize}, #{record_time})")
	void insertTrade(GYTrade gyTrade);

	/**
	 * IFNULL makes the sums 0 rather than null when no rows fall in the range.
	 */
	@Select("SELECT IFNULL(SUM(buyAmount), 0) buyAmount, IFNULL(SUM(sellAmount), 0) sellAmount, IFNULL(SUM(increaseSize), 0) increaseSize FROM ${tableName} WHERE record_time BETWEEN #{startdate} AND #{enddate}")
	GYTrade selectSumPeriodTime(GYTradeSearch gyTradeSearch);

	/**
	 * Merges both exchanges' tables for one token, newest first.
	 */
	@Select("SELECT * FROM real_time_${tokenType} UNION ALL SELECT * FROM real_time_ht_${tokenType} ORDER BY record_time DESC")
	List<GYTrade> selectTradePage(TokenRequestDto tokenRequestDto);
}
