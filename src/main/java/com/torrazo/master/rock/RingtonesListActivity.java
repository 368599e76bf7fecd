/*
 * Lists songs from Util.getAllSong and shows a progress bar for the shared MainActivity.mp player.
 * The list and adapter are rebuilt on create and on each resume. When the adapter reports a play,
 * the progress layout is shown and a background thread polls the player until playback ends, then
 * hides it. The volatile _progressUpdater marks the current poller, so a newer play makes older
 * loops exit.
 */
package com.torrazo.master.rock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torrazo.master.rock.shared.SongInfo;
import com.torrazo.master.rock.shared.Util;

import java.util.ArrayList;

public class RingtonesListActivity extends Activity {
	
	private ArrayList<SongInfo> listSong = new ArrayList<SongInfo>();
	
	private Util util = new Util();
	
	private ListRingtonesAdapter adapter;
	
	private ListView listView;
	
	private ProgressBar progressBarParent;
	
	private LinearLayout linearLayout_contentProgress;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listofringtones);
		
		listView = findViewById(R.id.list);
		
		progressBarParent = this.findViewById(R.id.progressBarParent);
		progressBarParent.setProgressDrawable(getResources().getDrawable(R.drawable.progressbarstyle));
		
		linearLayout_contentProgress = this.findViewById(R.id.LL_contentProgressBarParent);
		
		refreshList();
	}
	
	protected void onResume() {
		
		super.onResume();

		refreshList();

	}
	
	/**
	 * Hands the press to the parent activity, so this activity must run inside another one or
	 * getParent returns null.
	 */
	public void onBackPressed() {
		getParent().onBackPressed();
	}
	
	/**
	 * Builds a new list and adapter on every call, so the play listener is attached again each
	 * time.
	 */
	private void refreshList() {
		
		listSong = util.getAllSong(this);
		
		adapter = new ListRingtonesAdapter(
				this,
				R.layout.list_item,
				listSong, 
				false);
		
		adapter.setOnRingtonePlay(new ListRingtonesAdapter.OnRingtonePlay() {
			
			public void onPlay() {
				
				VISIBLELAYOUT();
				
				createProgressParentThread();
				
			}
		});
		
		listView.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Each poller loops only while this field still holds its own Runnable, so assigning a new one
	 * stops older threads at their next check.
	 */
	volatile Runnable _progressUpdater;
	private void createProgressParentThread() {

		_progressUpdater = new Runnable() {
		    public void run() {	
				
		          
				// Outer loop repeats while playback lasts; the inner loop polls every 200 ms until
				// the position reaches the duration, playback stops or another play starts.
				while(_progressUpdater == this && MainActivity.mp.isPlaying()){
					  
			        try {
			                
			            // Counting total duration of the song
			        	int _totalDuration = MainActivity.mp.getDuration();    	            

			            //Add the duration to the progressBar
		                progressBarParent.setMax(_totalDuration);//add to progress
		    			progressBarParent.setIndeterminate(false);
		                
		                //Counting current time in the loop
		    			int _currentDuration = 0;    				
		                // Polls every 200 ms. For a 180000 ms song, the bar's max is 180000 and it
		                // needs about 900 polls to reach the end.
		                while(_progressUpdater == this && null != MainActivity.mp && MainActivity.mp.isPlaying() && _currentDuration < _totalDuration){
		                	try {
		                		Thread.sleep(200);
		                		_currentDuration = MainActivity.mp.getCurrentPosition();
		                		
		    			        progressBarParent.setProgress(_currentDuration);//add to progress
		                	} catch (InterruptedException e) {
		                		
		                	} catch (Exception e) {
		                		
		                	}
		                }
			                 
			        } catch (Exception e) {

		            }
				}
		        
				// Hides the layout only when playback has stopped, so a poller replaced during
				// playback leaves it visible for the newer one.
				if(!MainActivity.mp.isPlaying())
					try{
						GONELAYOUT();
					} catch (Exception e) {

					}
		    }
		};
		 
		new Thread(_progressUpdater).start();
		 
	}

	/**
	 * Called from the poller thread, so the change is posted to the UI thread.
	 */
	public void GONELAYOUT() {
		
		runOnUiThread(new Runnable() {
			
			public void run() {
				
				progressBarParent.setProgress(0);//add to progress
				linearLayout_contentProgress.setVisibility(View.GONE);
				
			}
		});
		
	}
	
	/**
	 * Resets the bar to 0 before showing it, so each play starts from an empty bar.
	 */
	public void VISIBLELAYOUT() {
		
		runOnUiThread(new Runnable() {
			
			public void run() {
				
				progressBarParent.setProgress(0);//add to progress
				linearLayout_contentProgress.setVisibility(View.VISIBLE);
				
			}
		});
		
	}
	
}
