/*
 * Queries the external audio media store for the title and file path of every row whose IS_MUSIC
 * value is not 0, sorted by title. Each row becomes a SongInfo.
 */
package com.torrazo.master.rock.shared;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;

import java.util.ArrayList;

public class Util {
	
	public ArrayList<SongInfo> getAllSong(Context context) {
		ArrayList<SongInfo> songs = new ArrayList<SongInfo>();
		Cursor cursor = context.getContentResolver().query(
				Media.EXTERNAL_CONTENT_URI,
				new String[] { Media.TITLE, Media.DATA },
				Media.IS_MUSIC + " != ?",
				new String[] { "0" }, Media.TITLE);
		// A null cursor yields an empty list rather than an exception.
		if (cursor == null)
			return songs;
		// Index 0 is the title and index 1 the file path, following the projection's order.
		while (cursor.moveToNext())
			songs.add(new SongInfo(cursor.getString(0), cursor.getString(1)));
		cursor.close();
		return songs;
	}
}
