package com.telnedex.mobile;

import java.io.IOException;
import java.net.BindException;
import org.junit.BeforeClass;

/**
 * Web-layer tests of the commands that reach the insurance core system: the stand-in outside
 * services run in this JVM on the port of the settings.
 */
public abstract class CoreWebTest extends WebLayerTest {

	@BeforeClass
	public static void startServices() throws IOException {
		try {
			stubs.services.Main.start(8090);
		} catch (BindException alreadyRunning) {
			// started by an earlier test class of this run
		}
	}
}
