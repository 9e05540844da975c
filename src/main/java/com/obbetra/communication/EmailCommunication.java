/*
 * Class with no fields or methods beyond a no-argument constructor.
 */
package com.obbetra.communication;

public class EmailCommunication {

	public EmailCommunication() {
	}
}
