/*
 * Turns provisioning requests into DeviceSearch runs and maps the handler messages those runs post
 * to callback strings, mostly JSON. One UDP socket is created here and handed to each search. Runs
 * are gated by the static DeviceSearch.stopped flag. A start is ignored while a run is active, and
 * a stop sets the flag and reports success through the handler.
 */
package com.milara.provision;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velraria.discovery.DeviceDiscovery;
import com.velraria.discovery.DeviceSearch;

import java.net.DatagramSocket;
import java.util.Calendar;
import java.util.Locale;

public class ProvisionService implements ProvisionCommander {

	public ProvisionCallback callback;
	private Context context;
	private DatagramSocket socket = null;
	
	public ProvisionService(Context context, ProvisionCallback callback) {
		this.callback = callback;
		try {
			socket = new DatagramSocket();
			// The timeout lets the receiver thread wake every three seconds and recheck whether
			// the run was stopped.
			socket.setSoTimeout(3000);
			this.context = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void startProvision(String apName, String apPass, String deviceType,
			Context context) {
		// A new search starts only when no run is active; otherwise the call does nothing.
		if (DeviceSearch.stopped) {
			// Local UTC offset in the form GMT+HHMM
			Calendar cal = Calendar.getInstance(Locale.getDefault());  
			int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);  
			int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);  
			int offset = zoneOffset + dstOffset;  
			int offsetHour = offset / (3600 * 1000);  
			// Example: +05:30 gives offset 19800000 ms, offsetHour 5, offsetMin 19800 % 3600 / 60
			// = 30, so GMT+0530.
			int offsetMin = offset / 1000 % 3600 / 60;  
			StringBuilder sb = new StringBuilder();  
			sb.append("GMT");  
			sb.append(offsetHour < 0 ? "-" : "+");  
			sb.append(Math.abs(offsetHour) < 10 ? "0" + Math.abs(offsetHour) : Math.abs(offsetHour));  				  
			sb.append(Math.abs(offsetMin) < 10 ? "0" + Math.abs(offsetMin) : Math.abs(offsetMin));  
			String timeZone = sb.toString();  
			
		    String password = apPass;
		    // An empty password is sent as the literal none.
		    if ("".equals(apPass)) {
		    	password = "none";
		    }
			DeviceSearch.stopped = false;
			new DeviceSearch(context, handler, apName, password, timeZone, deviceType, socket);
		}
	}
	
	/**
	 * Built at field initialisation, so it binds to the constructing thread's Looper and callbacks
	 * run there; returning false lets the handler's own handleMessage run too.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// DeviceSearch's receiver posts what 1 with the device JSON; its heartbeat posts
				// what 6.
				callback.onSuccess(msg.obj + "");
				break;
			case 2:
				callback.onSuccess("{\"code\":1000,\"msg\":\"discoverStopSuccess\"}");
				break;
			case 3:
				callback.onSuccess("{\"mac\":\"" + msg.obj + "\"}");
				break;
			case 4:
				callback.onSuccess("{\"code\":1000,\"msg\":\"provisionStopSuccess\"}");
				break;
			case 5:
				callback.onError("{\"code\":8001,\"msg\":\"discoverTimeout\"}");
				break;
			case 6:
				callback.onError("{\"code\":8000,\"msg\":\"provisionTimeout\"}");
				// Clears the run so startProvision can begin a new search.
				DeviceSearch.stopped = true;
				break;
			case 7:
		    	DatagramSocket sock = null;
		    	try {
					sock = new DatagramSocket();                                 					
				} catch (Exception e) {
					e.printStackTrace();
				}
        		// The obj of a what 7 message goes as a string to a new DeviceDiscovery with its
        		// own socket, after found is reset.
        		DeviceDiscovery.found = false;
				new DeviceDiscovery(context, handler, sock, msg.obj + "");
				break;
			}
			return false;
		}
	});

	@Override
	public void stopProvision(Context context) {
		try {
			// Only an active run is stopped, so a second call sends no second stop message.
			if (!DeviceSearch.stopped) {
				DeviceSearch.stopped = true;
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
