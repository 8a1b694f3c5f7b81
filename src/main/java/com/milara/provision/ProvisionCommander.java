/*
 * Contract to start provisioning with network name, password and device type, and to stop it.
 */
package com.milara.provision;

import android.content.Context;

public interface ProvisionCommander {

	void startProvision(String apName, String apPass, String deviceType, Context context);
	
	void stopProvision(Context context);
	
}
