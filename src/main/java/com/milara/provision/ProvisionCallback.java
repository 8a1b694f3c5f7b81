/*
 * Receives provisioning outcomes as strings, one method for success, one for errors.
 */
package com.milara.provision;

public interface ProvisionCallback {

	void onSuccess(String data);
	
	void onError(String error);
	
}
