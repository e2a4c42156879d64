/*
 * Reply body for both endpoints: a code string plus any payload.
 */
package com.gy.springdemo.dto;

import lombok.Data;

@Data
public class Response {
	private String code;
	private Object data;
}
