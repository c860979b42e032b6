package com.telnedex.mobile;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * Web-layer tests of the commands that reach the insurance core system: the stand-in services run
 * in this JVM on a free port, and the settings the controllers took from setting.properties
 * (their URL fields and their Properties) are pointed at it for each test, and back afterwards.
 */
public abstract class CoreWebTest extends WebLayerTest {

	private static final String SETTING = "http://localhost:8090/";
	private static String served;

	@Autowired
	private WebApplicationContext beans;

	@Before
	public void pointTheSettingsAtTheStandIn() throws Exception {
		synchronized (CoreWebTest.class) {
			if (served == null) {
				HttpServer server = stubs.services.Main.start(0);
				served = "http://localhost:" + server.getAddress().getPort() + "/";
			}
		}
		point(SETTING, served);
	}

	@After
	public void restoreTheSettings() throws Exception {
		point(served, SETTING);
	}

	private void point(String from, String to) throws IllegalAccessException {
		for (Object proxy : beans.getBeansOfType(Object.class).values()) {
			Object bean = AopTestUtils.getUltimateTargetObject(proxy);
			for (Class<?> c = bean.getClass(); c != null && c.getName().startsWith("com.telnedex."); c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getType() == String.class && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						Object v = f.get(bean);
						if (v != null && v.toString().startsWith(from)) {
							f.set(bean, to + v.toString().substring(from.length()));
						}
					} else if (f.getType() == Properties.class) {
						f.setAccessible(true);
						Properties p = (Properties) f.get(bean);
						for (Map.Entry<Object, Object> e : p == null ? new Properties().entrySet() : p.entrySet()) {
							e.setValue(e.getValue().toString().replace(from, to));
						}
					}
				}
			}
		}
	}
}
