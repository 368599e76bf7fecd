/*
 * Robolectric tests that drive the app from MainActivity. A fake provider under the "media"
 * authority supplies the songs. The tab's child activity is started by hand with MainActivity as
 * its parent. ShadowMediaPlayer supplies a duration or a load error for each path. The tests check
 * row text, tap-to-play, the progress bar following playback and its teardown, a failed load, and
 * contact rows.
 */
package com.torrazo.master.rock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;
import com.torrazo.master.rock.shared.Contact;
import java.io.IOException;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RockTest {

	/** Test-only stand-in for the device's media provider: serves SONGS as rows. */
	public static class Media extends ContentProvider {
		/**
		 * Static so that start can set the rows before the provider is queried. Each row must hold
		 * a title and then a path, matching the query's projection.
		 */
		static String[][] SONGS;
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// The cursor's columns are the caller's projection, so every row needs exactly that
			// many values.
			MatrixCursor c = new MatrixCursor(p);
			for (String[] row : SONGS) c.addRow(row);
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Starts MainActivity and, doing the tab host's part, its tab's child over the given songs. */
	static RingtonesListActivity start(String[]... songs) {
		Media.SONGS = songs;
		// EXTERNAL_CONTENT_URI uses the "media" authority, so Util's query reaches this provider.
		Robolectric.setupContentProvider(Media.class, "media");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reads the Intent that the current tab spec carries, because Robolectric does not launch
		// the tab's child itself.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(RingtonesListActivity.class.getName(), tab.getComponent().getClassName());
		ActivityController<RingtonesListActivity> c = Robolectric.buildActivity(RingtonesListActivity.class, tab);
		// The parent is set before setup so that getParent in the child returns main, which the
		// back-press test checks.
		shadowOf(c.get()).setParent(main);
		return c.setup().get();
	}

	static ListView list(RingtonesListActivity a) { return a.findViewById(R.id.list); }

	/**
	 * Passing no convertView builds a fresh row, so each call gets a newly attached click
	 * listener.
	 */
	static TextView row(RingtonesListActivity a, int i) { return (TextView) list(a).getAdapter().getView(i, null, list(a)); }

	/**
	 * Advances the main looper by ms, then polls up to 100 times, 20 ms apart (about 2 s of real
	 * time), idling the looper each round so other threads' posts run. It fails if ok still does
	 * not hold.
	 */
	static void idleUntil(long ms, BooleanSupplier ok) throws InterruptedException {
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
		for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(ok.getAsBoolean());
	}

	@Test
	public void mainStartsRingtonesTabAndBackFinishesIt() {
		RingtonesListActivity list = start();
		list.onBackPressed();
		assertTrue(list.getParent().isFinishing());
	}

	@Test
	public void listShowsStoredSongsOrNone() {
		RingtonesListActivity a = start(new String[] { "Alpha", "/a" }, new String[] { "Beta", "/b" });
		assertEquals(2, list(a).getCount());
		assertEquals("Alpha", row(a, 0).getText().toString());
		assertEquals("Beta", row(a, 1).getText().toString());
		assertEquals(0, list(start()).getCount());
	}

	@Test
	public void tapPlaysSongAndBarFollowsIt() throws Exception {
		// Gives "/a" a 30000 ms duration and no preparation delay, so prepare succeeds at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/a"), new ShadowMediaPlayer.MediaInfo(30000, 0));
		RingtonesListActivity a = start(new String[] { "Alpha", "/a" });
		ProgressBar bar = a.findViewById(R.id.progressBarParent);
		View layout = a.findViewById(R.id.LL_contentProgressBarParent);
		row(a, 0).performClick();
		assertTrue(MainActivity.mp.isPlaying());
		assertEquals(View.VISIBLE, layout.getVisibility());
		idleUntil(15000, () -> bar.getProgress() == MainActivity.mp.getCurrentPosition());
		assertEquals(30000, bar.getMax());
		// Allows 100 ms of slack around the 15000 ms midpoint.
		assertEquals(15000, bar.getProgress(), 100);
		row(a, 0).performClick();
		Thread.sleep(400);
		// After the second tap, exactly one live thread may have RingtonesListActivity in its
		// stack.
		idleUntil(0, () -> Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains("RingtonesListActivity")).count() == 1);
		// 31 s of simulated time passes the 30 s duration, so playback ends and the bar's layout
		// must hide.
		idleUntil(31000, () -> layout.getVisibility() == View.GONE);
		assertFalse(MainActivity.mp.isPlaying());
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void songThatFailsToLoadShowsNoBar() {
		// setDataSource on "/bad" then throws, so the adapter's catch returns before the listener
		// runs.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/bad"), new IOException());
		RingtonesListActivity a = start(new String[] { "Bad", "/bad" });
		row(a, 0).performClick();
		assertFalse(MainActivity.mp.isPlaying());
		assertEquals(View.GONE, a.findViewById(R.id.LL_contentProgressBarParent).getVisibility());
	}

	@Test
	public void contactRowsShowNames() {
		ListContactsAdapter adapter = new ListContactsAdapter(RuntimeEnvironment.getApplication(), 0,
				new ArrayList<Contact>(Arrays.asList(new Contact("Ann"), new Contact("Bob"))));
		TextView v = (TextView) adapter.getView(1, null, null);
		assertEquals("Bob", v.getText().toString());
		// Each contact row is expected to be 70 pixels high.
		assertEquals(70, v.getLayoutParams().height);
	}
}
