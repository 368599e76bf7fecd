/*
 * Creates the process-wide MediaPlayer that list rows play through, then hosts a single tab whose
 * content is RingtonesListActivity. Each onCreate replaces mp with a new player.
 */
package com.torrazo.master.rock;

import android.app.TabActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

/** Launcher: one tab running RingtonesListActivity as its child. */
public class MainActivity extends TabActivity {
	
	public static MediaPlayer mp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mp = new MediaPlayer();
		getTabHost().addTab(getTabHost().newTabSpec("ringtones")
				.setIndicator(getString(R.string.tab_ringtones))
				.setContent(new Intent(this, RingtonesListActivity.class)));
	}
}
