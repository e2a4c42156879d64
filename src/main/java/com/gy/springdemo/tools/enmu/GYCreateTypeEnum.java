/*
 * Table-name prefixes per exchange; appending an instrument id gives e.g. real_time_ht_BTC_USDT.
 */
package com.gy.springdemo.tools.enmu;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum GYCreateTypeEnum {
	// OKEx
	Real_Time("real_time_"),
	// Huobi
	Real_Time_HT("real_time_ht_");

	private final String tableName;
}
