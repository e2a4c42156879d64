/*
 * Spring calls setApplicationContext when it creates this component and stores the context in a
 * static field. Code that Spring does not manage, such as UpdateSqlRunable, can then fetch beans
 * by type. A getBean call made before that point throws NullPointerException.
 */
package com.gy.springdemo.config;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static <T> T getBean(Class<T> clazz) {
		return applicationContext.getBean(clazz);
	}
}
