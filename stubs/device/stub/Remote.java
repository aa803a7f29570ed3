package stub;

/*
 * Remote: the start of the app here (stubs/start.sh runs it). It starts the stand-in shop server and,
 * on the Tv stand-in, the manifest's launcher activity (or the activity named by -Ddevice.activity, as
 * `am start` would, with string extras from -Ddevice.extra.KEY=VALUE), on the network that
 * -Ddevice.network names (ethernet by default), then reads commands from standard input and prints
 * the screen after each:
 *   up, down, left, right, ok, back   remote keys
 *   type TEXT                        text into the focused field
 *   network off|wifi|ethernet        turn the network off or onto wifi or ethernet
 *   wait MS                          let time pass
 *   shot FILE                        a PNG of the screen
 *   quit
 */

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Remote {

	@Test
	public void run() throws Exception {
		ShopServer.start();
		Tv tv = new Tv();
		if (System.getProperty("device.network") != null) {
			tv.network(System.getProperty("device.network"));
		}
		String activity = System.getProperty("device.activity");
		if (activity == null) {
			tv.launch();
		} else {
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
			for (String key : System.getProperties().stringPropertyNames()) {
				if (key.startsWith("device.extra.")) {
					intent.putExtra(key.substring("device.extra.".length()), System.getProperty(key));
				}
			}
			tv.start(intent);
		}
		System.out.println(tv.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (tv.isRunning() && (line = in.readLine()) != null) {
			line = line.trim();
			try {
				if (line.equals("quit")) {
					break;
				} else if (line.startsWith("type ")) {
					tv.type(line.substring(5));
				} else if (line.startsWith("network ")) {
					tv.network(line.substring(8).trim());
				} else if (line.startsWith("wait ")) {
					tv.settle(Long.parseLong(line.substring(5).trim()));
				} else if (line.startsWith("shot ")) {
					tv.shot(new File(line.substring(5).trim()));
					System.out.println("wrote " + line.substring(5).trim());
					continue;
				} else if (!line.isEmpty()) {
					tv.key(line);
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			System.out.println(tv.screen());
			for (Intent intent : tv.systemIntents) {
				System.out.println("system: " + intent);
			}
			tv.systemIntents.clear();
		}
	}
}
