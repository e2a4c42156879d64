/*
 * One trade row with amounts held as strings; createTypeEnum selects the table prefix that
 * TableMapper inserts into.
 */
package com.gy.springdemo.entity;

import com.gy.springdemo.tools.enmu.GYCreateTypeEnum;

import lombok.Data;

@Data
public class GYTrade {
	private String instrument_id;
	private String exchange;
	private String buyAmount;
	private String sellAmount;
	private String increaseSize;
	private String record_time;
	private GYCreateTypeEnum createTypeEnum;
}
