/*
 * Holds no fields, so an instance carries only its class.
 */
package com.lanvarix.juhuihezi.events;

public class AddPartyEvent {
	public AddPartyEvent() {
		
	}
}
