/*
 * Finds devices on the local subnet over UDP. One thread broadcasts a heartbeat built by JniC
 * every 5 seconds to port 27431, and another thread reads replies on the same socket, decodes them
 * with JniC and reports them to the Handler. The thread fields and found are static and shared by
 * all instances. A later instance starts only threads whose field is null, and running threads
 * keep the context, handler and targetMac of the instance that created them. An empty targetMac
 * lists every reply with more than six fields. A non-empty one stops at the first reply whose mac
 * field matches it.
 */
package com.velraria.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import smartplug.JniC;

public class DeviceDiscovery {
	/**
	 * Both loops test this only at the start of each pass. The heartbeat thread may therefore send
	 * once more, and the receive thread sees it only after its blocking receive returns.
	 */
	public static boolean found = false;
	private Handler handler;
	private Context context;
	private static HeartbeatThread heartbeatThread;
	private static ReceiveThread receiveThread;
	
	private String targetMac;
	
	public DeviceDiscovery(Context context, Handler handler, DatagramSocket client, String targetMac) {
		this.context = context;
		this.handler = handler;
		this.targetMac = targetMac;
		
		// The stop and fail paths null these fields, which lets a later instance start new
		// threads.
		if (heartbeatThread == null) {
			heartbeatThread = new HeartbeatThread(client);
			heartbeatThread.start();
		}
		
		if (receiveThread == null) {
			receiveThread = new ReceiveThread(client);
			receiveThread.start();
		}
		
		
	}
	
	private class HeartbeatThread extends Thread {
		private DatagramSocket client;
		
		public HeartbeatThread(DatagramSocket client) {
			this.client = client;
		}
		
		public void run() {
			while (!found) {
				if (found) {
					break;
				}
				
				try {
					WifiHelper wifiHelper = new WifiHelper(context);
					int lowIp = wifiHelper.getIpAddress();
					
					InetAddress serverAddr = InetAddress.getByName(ipToBroadcastAddress(lowIp));
					SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
					String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis())); 
					byte[] heartbeatBytes = new JniC().PackageHeartData(date);
					DatagramPacket sendPacket = new DatagramPacket(heartbeatBytes, 
							heartbeatBytes.length, serverAddr, 27431);
					client.send(sendPacket);
				} catch (IOException e) {
					// A send failure is reported, but the loop keeps running and retries after the
					// sleep.
					onScanFailed();
				}
				
				try { 
					Thread.sleep(5000L);
				} catch (InterruptedException e) {
					onScanFailed();
				}
			}
			onScanStopped();
		}
	}
	
	private class ReceiveThread extends Thread {
		private DatagramSocket client;
		private byte[] receBytes;
		
		public ReceiveThread(DatagramSocket client) {
			this.client = client;
		}
		
		public void run() {
			while (!found) {
				if (found) {
					break;
				}
				
				try {
					receBytes = new byte[1024];
					DatagramPacket localPacket = new DatagramPacket(receBytes, receBytes.length);
					client.receive(localPacket);
					int readLength = localPacket.getLength();

					// Only the first readLength bytes are meaningful; the rest of the 1024-byte
					// buffer is stale or zero.
					byte[] analyzeData = new JniC().AnalyzeRecvData(receBytes, readLength);
					String data = new String(analyzeData, "UTF-8");
					// Fields are separated by '%': [1] mac, [4] uuid, [5] name, [6] model
					String[] split = data.split("%");
					
					String name = "";
					String mac = "";
					Message message = null;
					if (targetMac != null && !"".equals(targetMac)) {
						// The comparison uses the raw dashed field, so targetMac must arrive
						// dashed; the colon form is what goes out with what 3.
						if (split[1].equals(targetMac)) {
							targetMac = targetMac.replace("-", ":");
							message = new Message();
							message.obj = targetMac;
							message.what = 3;
							handler.sendMessage(message);
							
							// The fields are cleared before found is set, so the heartbeat
							// thread's onScanStopped only clears them again.
							heartbeatThread = null;
							receiveThread = null;
							
							found = true;
							return;
						}
					} else if ("".equals(targetMac)) {
						// Index 6 is read, so at least seven '%'-separated fields are needed;
						// shorter replies are dropped silently.
						if (split.length > 6) {
							name = split[5];
							mac = split[1].replace("-", ":");
							String uuid = split[4];
							String model = split[6];
							
							message = new Message();
							message.obj = "{\"name\":\"" + name + "\",\"mac\":\"" + mac + "\",\"uuid\":\"" + uuid + "\",\"model\":\"" + model + "\"}";
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				} catch (IOException e) {
					onScanFailed();
				}
			}
			onScanStopped();
		}
	
	};
	
	// Turns the little-endian IPv4 int into the x.y.z.255 broadcast address.
	private String ipToBroadcastAddress(int lowIp) {
		int x = lowIp & 0xFF;
		int y = (lowIp >> 8) & 0xFF;
		int z = (lowIp >> 16) & 0xFF;
		
		StringBuilder resBuilder = new StringBuilder();
		resBuilder.append(Integer.toString(x));
		resBuilder.append(".");
		resBuilder.append(Integer.toString(y));
		resBuilder.append(".");
		resBuilder.append(Integer.toString(z));
		resBuilder.append(".");
		resBuilder.append(Integer.toString(255));
		
		return resBuilder.toString();
		
		
	}
	
	/**
	 * Each thread calls this when its loop ends, so message 2 can be posted once per thread.
	 */
	private void onScanStopped() {
		heartbeatThread = null;
		receiveThread = null;
		
		if ("".equals(targetMac)) {
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}
	
	private void onScanFailed() {
		heartbeatThread = null;
		receiveThread = null;
		
		// Only discovery mode, with an empty targetMac, reports failures; a null or non-empty
		// targetMac posts nothing.
		if ("".equals(targetMac)) {
			Message message = new Message();
			message.what = 5;
			handler.sendMessage(message);
		}
	}
}
