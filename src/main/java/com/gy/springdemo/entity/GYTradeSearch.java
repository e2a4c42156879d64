/*
 * Parameters for summing one table over an inclusive record_time range.
 */
package com.gy.springdemo.entity;

import lombok.Data;

@Data
public class GYTradeSearch {
	private String tableName;
	private String startdate;
	private String enddate;
}
