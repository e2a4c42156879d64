/*
 * Query parameters for the endpoints; paging defaults to page 1, 10 rows.
 */
package com.gy.springdemo.dto;

import lombok.Data;

@Data
public class TokenRequestDto {
	private String tokenType;
	// Minutes.
	private String time;
	private int pageNum = 1;
	private int pageSize = 10;
}
