/*
 * Robolectric test of the network status chain. The running application already has a
 * NetworkChangeReceiver registered for CHANGENETWORK_ACTION. setNetworkStatus, and later a
 * connectivity broadcast, reach that receiver through DataUtils. The test checks that the first
 * recorded state sets the fields without a toast. It then checks that losing wifi clears
 * networkflag and shows a toast.
 */
package com.cyvovo.tv.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cyvovo.tv.utils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.NetworkChangeReceiver;

@RunWith(RobolectricTestRunner.class)
public class MyApplationTest {

	@Test
	public void startRegistersNetworkReceiverThatSetNetworkStatusReaches() {
		MyApplation app = (MyApplation) RuntimeEnvironment.getApplication();
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("wang.jiu.tv.CHANGENETWORK_ACTION")));
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent("wang.jiu.tv.CHANGENETWORK_ACTION"))
				.get(0) instanceof NetworkChangeReceiver);

		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DataUtils.setNetworkStatus(app);
		// Idling the main looper delivers the queued broadcasts before the asserts run.
		shadowOf(Looper.getMainLooper()).idle();
		// The first state is only recorded.
		assertTrue(DataUtils.networkflag);
		assertEquals(ConnectivityManager.TYPE_WIFI, DataUtils.oldnetworktype);
		// No toast yet: recording the first state must stay silent.
		assertNull(ShadowToast.getTextOfLatestToast());

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// A plain, non-sticky connectivity broadcast, so NetworkStatusReceiver does not skip it
		// and calls updateNetworkStatus, which sends CHANGENETWORK_ACTION on.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DataUtils.networkflag);
		assertEquals("wifi连接断开", ShadowToast.getTextOfLatestToast());
	}
}
