/*
 * Background thread that inserts every queued trade through TableMapper, then sleeps one second.
 * The mapper is looked up once, so the Spring context must exist before start().
 */
package com.gy.springdemo.tools.thread;

import com.gy.springdemo.config.SpringUtil;
import com.gy.springdemo.entity.GYTrade;
import com.gy.springdemo.handler.OkexDataHandle;
import com.gy.springdemo.mapper.TableMapper;

public class UpdateSqlRunable extends Thread {

	public UpdateSqlRunable(String name) {
		super(name);
	}

	@Override
	public void run() {
		TableMapper tableMapper = SpringUtil.getBean(TableMapper.class);
		while (true) {
			try {
				Thread.sleep(1000);
				GYTrade gyTrade;
				while ((gyTrade = OkexDataHandle.QUEUE.poll()) != null) {
					tableMapper.insertTrade(gyTrade);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
