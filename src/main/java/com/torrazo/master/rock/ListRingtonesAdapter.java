/*
 * Binds each SongInfo to a TextView row and, on a tap, loads and starts that song in the shared
 * static player that MainActivity creates, so MainActivity.onCreate must run before any tap. The
 * optional OnRingtonePlay listener is told only when reset, setDataSource, prepare and start all
 * succeed.
 */
package com.torrazo.master.rock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrazo.master.rock.shared.SongInfo;

import java.util.ArrayList;

/**
 * Shows each song's title in the given row layout; a tap on a row plays it through MainActivity.mp.
 */
public class ListRingtonesAdapter extends ArrayAdapter<SongInfo> {
	
	public interface OnRingtonePlay {
		void onPlay();
	}
	
	private OnRingtonePlay onRingtonePlay;

	public ListRingtonesAdapter(Context context, int textViewResourceId,
			ArrayList<SongInfo> objects, boolean flag) {
		super(context, textViewResourceId, objects);
	}
	
	public void setOnRingtonePlay(OnRingtonePlay onRingtonePlay) {
		this.onRingtonePlay = onRingtonePlay;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds only if the row layout passed to the constructor has a TextView as its
		// root.
		TextView view = (TextView) super.getView(position, convertView, parent);
		final SongInfo song = getItem(position);
		view.setText(song.getTitle());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Reset returns the player to its idle state, so a new data source can be set
					// even while a previous song plays.
					MainActivity.mp.reset();
					MainActivity.mp.setDataSource(song.getPath());
					MainActivity.mp.prepare();
					MainActivity.mp.start();
				} catch (Exception e) {
					// Any failure returns early, so the listener is not called.
					return;
				}
				if (onRingtonePlay != null)
					onRingtonePlay.onPlay();
			}
		});
		return view;
	}

}
