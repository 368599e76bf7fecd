/*
 * Shows Contact objects as plain text rows, one per contact with its name. getView reads the name
 * at each position from the constructor's list and puts it into a TextView styled by
 * getGenericView.
 */
package com.torrazo.master.rock;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrazo.master.rock.shared.Contact;

import java.util.ArrayList;

public class ListContactsAdapter extends ArrayAdapter<Contact> {
	
	private ArrayList<Contact> contacts;
	
	private Context context;

	public ListContactsAdapter(Context context, int textViewResourceId,
			ArrayList<Contact> objects) {
		super(context, textViewResourceId, objects);
		
		this.context = context;
		this.contacts = objects;
	}

	/**
	 * Builds a fresh row for every position and returns it; a passed-in convertView only has its
	 * background set and is not returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		
		if (convertView != null) {
			
			convertView.setBackgroundResource(R.drawable.list_selector);
		}

		TextView view = getGenericView();
		
		view.setBackgroundResource(R.drawable.list_selector);
		
		view.setText(contacts.get(position).getName());
		
		return view;
			
	}

	/**
	 * Height 70 and left padding 16 are raw pixels, not scaled by screen density; text size 18 is
	 * in scaled pixels.
	 */
	public TextView getGenericView() {
		
		// Layout parameters for the list row
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 70);

		TextView textView = new TextView(this.context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(16, 0, 0, 0);
		textView.setTextSize(18);
		textView.setShadowLayer(1, 1, 1, Color.BLACK);

		textView.setTextColor(0xFFEEEEEE);

		return textView;
	}

}
