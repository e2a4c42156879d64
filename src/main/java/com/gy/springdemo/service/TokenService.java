/*
 * Declares two GET endpoints whose query parameters bind to TokenRequestDto fields and whose
 * replies are wrapped in Response.
 */
package com.gy.springdemo.service;

import com.gy.springdemo.dto.Response;
import com.gy.springdemo.dto.TokenRequestDto;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public interface TokenService {

	@GetMapping("/requestToken")
	Response requestToken(TokenRequestDto tokenRequestDto);

	@GetMapping("/findpage")
	Response findpage(TokenRequestDto tokenRequestDto);
}
