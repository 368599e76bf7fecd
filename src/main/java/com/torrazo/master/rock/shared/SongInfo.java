/*
 * Immutable pair of a song's display title and its file path.
 */
package com.torrazo.master.rock.shared;

public class SongInfo {
	
	private String title, path;
	
	public SongInfo(String title, String path) {
		this.title = title;
		this.path = path;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getPath() {
		return path;
	}
}
