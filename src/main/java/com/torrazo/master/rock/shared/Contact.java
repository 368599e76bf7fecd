/*
 * Immutable holder for one contact's name.
 */
package com.torrazo.master.rock.shared;

public class Contact {
	
	private String name;
	
	public Contact(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
