/*
 * Sends Wi-Fi configuration to a device over UDP and waits for its reply, using three threads that
 * the constructor starts over one shared socket. ConfigSender repeats bursts of zero-filled
 * datagrams whose lengths come from native code. HeartbeatSender broadcasts a timestamped
 * heartbeat every second, and ConfigReceiver decodes replies. The static stopped flag ends the
 * sender and the receiver; the receiver then sets receiverStopped, which ends the heartbeat. An
 * accepted reply is posted to the handler as what 1, and a heartbeat failure as what 6.
 */
package com.velraria.discovery;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import smartplug.JniC;

public class DeviceSearch {

	private String password;
	
	private Context context;
	private Handler handler;
    /**
     * Static, so it is shared by every instance and read by ProvisionService to gate new runs.
     */
    public static boolean stopped = true;
    private DatagramSocket socket;
    private String model;

	public DeviceSearch(Context context, Handler handler, String ssid, String password, String timeZone, String model, DatagramSocket socket) {
		
		// Set before the threads start so that their loops do not exit at once.
		stopped = false;
		this.receiverStopped = false;
		
		this.context = context;
		this.handler = handler;
		this.password = password;
		this.socket = socket;
		this.model = model;
		new ConfigSender().start();
		new HeartbeatSender().start();
		new ConfigReceiver().start();
	
	}
    
	private class ConfigSender extends Thread {
		
		/**
		 * A matching entry's position is the index passed to the native packer.
		 */
		private String[] gmtOffsets = { "GMT+0000", "GMT+0100", "GMT+0200", "GMT+0300", "GMT+0400", "GMT+0430", "GMT+0500",  
		        "GMT+0530", "GMT+0545", "GMT+0600", "GMT+0630", "GMT+0700", "GMT+0800", "GMT+0845", "GMT+0900",  
		        "GMT+0930", "GMT+1000", "GMT+1100", "GMT+1130", "GMT+1200", "GMT+1300", "GMT+1400", "GMT-0100", 
		        "GMT-0200", "GMT-0300", "GMT-0400", "GMT-0430", "GMT-0500", "GMT-0600", "GMT-0700", "GMT-0800", 
		        "GMT-0900", "GMT-0930", "GMT-1000", "GMT-1100" };  
		
	    /**
	     * Only each datagram's length varies, since payloads are all zero bytes. A zero entry ends
	     * the burst early, and the 80 ms pause spaces bursts apart.
	     */
	    private void sendBurst(final int[] packets, InetAddress inetAddress) throws Exception {
	        for (int packet : packets) {
	            if (packet == 0)
	            	break;
	            byte[] data = new byte[packet];
	            DatagramPacket dp = new DatagramPacket(data, packet, inetAddress, 15000);
	            socket.send(dp);
	        }
	        sleep(80);
	    }
	    
	    public void run() {
	        try {       
	        	
	        	// Bursts go to the gateway, except for the k2pro and fox models, which get the
	        	// subnet broadcast address.
	        	InetAddress broadcast = InetAddress.getByName(NetworkUtils.getGatewayIp(context));
	        	
	        	if ("k2pro".equals(model) || "fox".equals(model)) {
		        	broadcast = NetworkUtils.getBroadcastAddress(context);
	        	}
	        	
	    		JniC jni = new JniC();
	    		
	    		Calendar cal = Calendar.getInstance(Locale.getDefault());
	            int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
	            int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
	            int offset = zoneOffset + dstOffset;
	            int offsetHour = offset / (3600*1000);
	            int offsetMin = offset / 1000 % 3600 / 60;

	            StringBuilder sb = new StringBuilder();
	            sb.append("GMT");
	            sb.append(offsetHour < 0 ? "-" : "+");  
				sb.append(Math.abs(offsetHour) < 10 ? "0" + Math.abs(offsetHour) : Math.abs(offsetHour));  				  
				sb.append(Math.abs(offsetMin) < 10 ? "0" + Math.abs(offsetMin) : Math.abs(offsetMin));  
				String timeZone = sb.toString();
				
				// An offset missing from the table yields gmtOffsets.length
				int index = gmtOffsets.length;
				// Example: GMT+0530 matches entry 7, while GMT-0330 matches none, so index stays
				// 35.
				for (int i=0; i<gmtOffsets.length; i++) {
					if (timeZone.equals(gmtOffsets[i])) {
						index = i;
						break;
					}
				}
	    		while (!stopped) {
    				// Read on every pass. Losing the BSSID ends only this thread and leaves
    				// stopped false, so the receiver and heartbeat keep running.
    				String bssid = getCurrentBssid(context);
    				
    				if (bssid == null || "".equals(bssid)) {
    					return;
    				}
    				
        			// Sizes are rebuilt on each pass from the current BSSID, the password and the
        			// offset index.
        			int[] sizes = jni.PackageConfigData(bssid, password, index);
        			
        			sendBurst(sizes, broadcast);
	    		}
	        } catch (Exception ex) {
	            ex.printStackTrace(System.err);
	        }
	    }
	}
	
	
	/**
	 * Keeps the low three bytes as the first three octets and appends 255; for example, 0x0A01A8C0
	 * gives 192.168.1.255.
	 */
	private String toBroadcastIp(int i) {         
        return (i & 0xFF ) + "." +       
        ((i >> 8 ) & 0xFF) + "." +       
        ((i >> 16 ) & 0xFF) + "." +       
        ( "255") ;    
	}
	
	/**
	 * Returns an empty string when Wi-Fi is off or there is no connection info, but getBSSID can
	 * still yield null, so callers test both.
	 */
	public static String getCurrentBssid(Context context) {
		String curBssid = "";
		WifiManager wifiManager = (WifiManager)
		              context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null && wifiManager.isWifiEnabled()) {
		    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		    
		    if (wifiInfo == null) {
		    	return "";
		    }
		    curBssid = wifiInfo.getBSSID();
		}
		return curBssid;
	}
	
	/**
	 * Only the receiver sets this, and the heartbeat keeps running until it does.
	 */
	private boolean receiverStopped = false;
	private class ConfigReceiver extends Thread {

	    public void run() {
			while (!receiverStopped) {		
				if (stopped) {
	    			receiverStopped = true;
					break;
	    		}
	    		byte[] recvBytes = new byte[1024];
	    		DatagramPacket dp = new DatagramPacket(recvBytes, recvBytes.length);
	    		try {
	    			// A receive timeout after three seconds lands in the catch and loops back to
	    			// recheck stopped.
	    			socket.receive(dp);
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			continue;
	    		}
	    		int count = dp.getLength();
	    		JniC jni = new JniC();
	    		// The native call gets the received length, since the buffer is always 1024 bytes.
	    		recvBytes = jni.AnalyzeRecvData(recvBytes, count);
	    		String ret = "";
	    		try {
	    			ret = new String(recvBytes, "UTF-8");
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		
	    		// Replies without config are ignored, and receiving goes on.
	    		if (!ret.contains("config")) {
	    			continue;
	    		}
	    		
	    		// A reply needs at least four %-separated fields: field 1 is the MAC, field 2 the
	    		// device password and field 3 a #-separated type descriptor.
	    		String[] s = ret.split("%");
	    		
	    		// Set before posting, so the sender, the heartbeat and this loop all end after one
	    		// accepted reply.
	    		stopped = true;
	    		receiverStopped = true;
	    		String key = s[1];
	    		Message msg = Message.obtain();
	    		String[] types = s[3].split("#");
				String type = "";
				String status = "";
				// Without a # in field 3, type and status stay empty. Example: on#hv2 splits into
				// on and hv2, takes the hv branch and gives type 4 with status on.
				if (types.length > 1) {
					// Checked first because klight_hv also contains hv. The klight_hv and
					// doorbell_hv tests are case-sensitive, and the others are not.
					if (s[3].contains("klight_hv")) {
						type = "60";
						status = types[0]; 
					} else if (s[3].toLowerCase().contains("hv") && !s[3].contains("doorbell_hv")) {
		    			if (s[3].toLowerCase().contains("hv1")) {
		    				type = "3";
		    			} else if (s[3].toLowerCase().contains("hv2")) {
		    				type = "4";
		    			}
		    			status = types[0];
	    			} else if (s[3].toLowerCase().contains("#pro#")) {
	    				type = "5";
		    			status = types[0];
	    			} else if (s[3].contains("doorbell_hv")) {
	    				type = "61";
		    			status = types[0];
	    			} else {
	    				// Unrecognised descriptors leave status empty.
	    				type = "unknown";
	    			}
				}
	    		msg.obj = "{\"mac\":\"" + key + "\",\"type\":\""+ type +"\",\"devpassword\":\""+ s[2] +"\",\"status\":\""+status+"\"}";
	    		msg.what = 1;
	    		handler.sendMessage(msg);
	    		break;
	    	}
	    }
	}
	
	private class HeartbeatSender extends Thread {
		
		public void run() {
			try {			
				while (!receiverStopped) {	
					WifiHelper wifiHelper = new WifiHelper(context);
					int i = wifiHelper.getIpAddress();
					
					String iptoBroadcastIp = toBroadcastIp(i);
					
					InetAddress broadcast = null;
					try {
						broadcast = InetAddress.getByName(iptoBroadcastIp);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
		            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");       
		            Date curDate = new Date(System.currentTimeMillis());
		            String strDate = formatter.format(curDate);  
					JniC jni = new JniC();
					byte[] send = jni.PackageHeartData(strDate);	
					
					// Heartbeats use port 27431, unlike the 15000 used for configuration bursts.
					DatagramPacket dp = new DatagramPacket(send, send.length, broadcast, 27431);
	    		
					// While still running, a send failure or an interrupted sleep is reported as
					// what 6 and ends the thread; after a stop, the loop just continues.
					try {
						socket.send(dp);
						this.sleep(1000);
					} catch (Exception e) {
		    			e.printStackTrace();
		    			if (!stopped) {
		    				Message msg = new Message();
							msg.what = 6;
							handler.sendMessage(msg);
							return;
		    			}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
				if (!stopped) {
					Message msg = new Message();
					msg.what = 6;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
}
