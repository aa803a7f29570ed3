package stub;

/*
 * TvResources: part of the TV stand-in (not app code). A TV's system configuration is never in touch
 * mode, also for views that are not yet in a window (View.isInTouchMode reads the system's
 * config_defaultInTouchMode for them); the emulator's default is a phone's. robolectric.properties
 * hands this shadow to every test and to the start.
 */

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class TvResources extends ShadowResources {
	@RealObject
	private Resources resources;

	@Implementation
	protected boolean getBoolean(int id) {
		return id != Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")
				&& reflector(ResourcesReflector.class, resources).getBoolean(id);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		boolean getBoolean(int id);
	}
}
